/*
 * Holds the values of several paperwork records in one bean, with each field behind a plain getter
 * and setter and no other logic. A caller fills only the fields that its record needs. Unset
 * Strings read null, op and opRet read 0, and estate and eliminado read false. Nothing is
 * converted on set, so every date comes back as the same text it was given.
 */
package amipro.layeridentidad.tramites;

/**
 * A vehicle's paperwork (schema tramites) as the tramites forms hand it to LogProcesos: the tramites
 * of each process, the prerequisites and follow-up of a sold serie, its plate and the delivery of
 * its card and plate. condicion is the WHERE part of a query; op 1 adds and op 2 changes; after a
 * write opRet is 1 when it went through.
 */
public class IdProcesos {

    /**
     * Starts as empty text rather than null, so appending it to a query before any set adds
     * nothing.
     */
    private String condicion = "";
    private int op;
    /**
     * Starts at 0 and is not cleared here, so reusing the instance keeps the last write's value
     * until it is set again.
     */
    private int opRet;
    private String idTramite;
    private String nombre;
    private String idProc;
    /**
     * Kept apart from estado_serie: this one is the state of the record being saved, and the other
     * holds the serie's own state.
     */
    private String estado;
    private String idusuario;
    private String idSerie;
    private String idPrerequisito;
    /**
     * A boolean apart from the String estado, so the two can disagree. Nothing here keeps them in
     * step.
     */
    private boolean estate;
    private String observaciones;
    private String fecha;
    private String correl;
    /**
     * The send, receive, register and delivery dates are all plain text, so any ordering or range
     * check has to be done by the caller.
     */
    private String fec_envio;
    private String fec_recepcion;
    private String fec_registro;
    /**
     * Defaults to false, so a record reads as not deleted unless a caller sets it.
     */
    private boolean eliminado;
    private String idTienda;
    private String fec_entrega;
    private String estado_serie;
    private String numero;
    // a sold vehicle's registration data (tramites.series), as frmEditaSunart edits it
    private String modelo;
    private String color;
    private String nro_chasis;
    /**
     * Separate from IdGarantias.nro_motor; the two beans share no state.
     */
    private String nro_motor;
    private String anio_fabricacion;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getIdTramite() {
        return idTramite;
    }

    public void setIdTramite(String idTramite) {
        this.idTramite = idTramite;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdProc() {
        return idProc;
    }

    public void setIdProc(String idProc) {
        this.idProc = idProc;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIdSerie() {
        return idSerie;
    }

    public void setIdSerie(String idSerie) {
        this.idSerie = idSerie;
    }

    public String getIdPrerequisito() {
        return idPrerequisito;
    }

    public void setIdPrerequisito(String idPrerequisito) {
        this.idPrerequisito = idPrerequisito;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getCorrel() {
        return correl;
    }

    public void setCorrel(String correl) {
        this.correl = correl;
    }

    public String getFec_envio() {
        return fec_envio;
    }

    public void setFec_envio(String fec_envio) {
        this.fec_envio = fec_envio;
    }

    public String getFec_recepcion() {
        return fec_recepcion;
    }

    public void setFec_recepcion(String fec_recepcion) {
        this.fec_recepcion = fec_recepcion;
    }

    public String getFec_registro() {
        return fec_registro;
    }

    public void setFec_registro(String fec_registro) {
        this.fec_registro = fec_registro;
    }

    public boolean isEliminado() {
        return eliminado;
    }

    public void setEliminado(boolean eliminado) {
        this.eliminado = eliminado;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getFec_entrega() {
        return fec_entrega;
    }

    public void setFec_entrega(String fec_entrega) {
        this.fec_entrega = fec_entrega;
    }

    public String getEstado_serie() {
        return estado_serie;
    }

    public void setEstado_serie(String estado_serie) {
        this.estado_serie = estado_serie;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNro_chasis() {
        return nro_chasis;
    }

    public void setNro_chasis(String nro_chasis) {
        this.nro_chasis = nro_chasis;
    }

    public String getNro_motor() {
        return nro_motor;
    }

    public void setNro_motor(String nro_motor) {
        this.nro_motor = nro_motor;
    }

    public String getAnio_fabricacion() {
        return anio_fabricacion;
    }

    public void setAnio_fabricacion(String anio_fabricacion) {
        this.anio_fabricacion = anio_fabricacion;
    }
}
