/*
 * Holds two groups of series data for the forms and their Log classes: the lookup key of a
 * document's correlative (transaction, comprobante type, series, store and condicion) and the full
 * row of a new series with its op and opRet flags. Both groups share the class and the single
 * correlativo field, which either setCorrelativo overload writes; the text overload trims and
 * parses its argument. No method checks or combines the fields.
 */
package amipro.layeridentidad.archivo;

/**
 * The series settings of a store's documents as the forms hand them to their Log classes: the
 * query condition, and the document (transaction, comprobante, series, store) whose correlative
 * number is read or set.
 */
public class IdConfigSeries {

    /**
     * Starts as an empty string, not null, so a form that never sets it still hands over a
     * non-null condition.
     */
    private String condicion = "";
    private String idtransaccion;
    private String idTipComprobante;
    private String serieComprobante;
    private String idTienda;
    /**
     * Written by both setCorrelativo overloads; the text one turns " 15 " into 15, throws
     * NumberFormatException for text that is not a whole int such as "15a" or a number past
     * Integer.MAX_VALUE, and throws NullPointerException for null.
     */
    private int correlativo;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public int getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(int correlativo) {
        this.correlativo = correlativo;
    }

    /** A new series as frmOtrasSalidas saves it (LogConfigSeries.InsertarConfigSeries, op 1); opRet 1 once saved. */
    private int op;
    /**
     * op and opRet both start at 0, and only a caller's setter changes them.
     */
    private int opRet;
    /**
     * Primitive, so an unsaved series reads 0.
     */
    private int idconfigSeries;
    private String cod_tipcomprob;
    private String num_serie;
    private String cod_turno;
    private String impresora;
    private String plantilla;
    private String cod_usuario;
    private String serie_impr;
    private String estado;

    public int getOp() { return op; }
    public void setOp(int v) { op = v; }
    public int getOpRet() { return opRet; }
    public void setOpRet(int v) { opRet = v; }
    public int getIdconfigSeries() { return idconfigSeries; }
    public void setIdconfigSeries(int v) { idconfigSeries = v; }
    public String getCod_tipcomprob() { return cod_tipcomprob; }
    public void setCod_tipcomprob(String v) { cod_tipcomprob = v; }
    public String getNum_serie() { return num_serie; }
    public void setNum_serie(String v) { num_serie = v; }
    public String getCod_turno() { return cod_turno; }
    public void setCod_turno(String v) { cod_turno = v; }
    public String getImpresora() { return impresora; }
    public void setImpresora(String v) { impresora = v; }
    public String getPlantilla() { return plantilla; }
    public void setPlantilla(String v) { plantilla = v; }
    public String getCod_usuario() { return cod_usuario; }
    public void setCod_usuario(String v) { cod_usuario = v; }
    public String getSerie_impr() { return serie_impr; }
    public void setSerie_impr(String v) { serie_impr = v; }
    public String getEstado() { return estado; }
    public void setEstado(String v) { estado = v; }

    /** The correlative given as text (frmOtrasSalidas). */
    public void setCorrelativo(String v) { correlativo = Integer.parseInt(v.trim()); }
}
