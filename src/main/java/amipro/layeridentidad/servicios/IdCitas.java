/*
 * Holds one appointment and its request grid in plain fields, each with a getter and a setter that
 * read or replace it directly, with no checks. Apart from op and opRet, which are ints, and the
 * ModelClass grid, every value is a String, dates and flags included. No parsing or format
 * checking happens here. getIdTienda is a second getter for the idtienda field, so both getters
 * return the same value and setIdtienda is the only way to set it. A new instance has condicion
 * empty, every other reference null and both ints 0.
 */
package amipro.layeridentidad.servicios;

/**
 * A service appointment (servicios.citas) and its requests (modelDetalle: 0 line, 1 request,
 * 2 its id, 3 N new, U kept, D taken out) as frmRegistroCitas hands them to LogCitas: op 1 a new
 * one (LogCitas gives it its number, idcita), op 2 a change; dates as Timestamp text (null:
 * none); S/N flags; condicion is the WHERE part of a listing; opRet is 1 after a save that went
 * through.
 */
public class IdCitas {

    /**
     * op starts at 0, which is neither 1 nor 2, so an object passed on without setOp carries
     * neither case.
     */
    private int op;
    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }

    /**
     * opRet is separate from op, so writing a result never changes the request code; it reads 0
     * until setOpRet is called.
     */
    private int opRet;
    public int getOpRet() { return opRet; }
    public void setOpRet(int opRet) { this.opRet = opRet; }

    /**
     * condicion starts as an empty string, so a listing built by appending it adds nothing when no
     * filter was set.
     */
    private String condicion = "";
    public String getCondicion() { return condicion; }
    public void setCondicion(String condicion) { this.condicion = condicion; }

    /**
     * idcita has no default and stays null until setIdcita is called.
     */
    private String idcita;
    public String getIdcita() { return idcita; }
    public void setIdcita(String idcita) { this.idcita = idcita; }

    private String placa;
    public String getPlaca() { return placa; }
    public void setPlaca(String placa) { this.placa = placa; }

    private String modelo;
    public String getModelo() { return modelo; }
    public void setModelo(String modelo) { this.modelo = modelo; }

    /**
     * All dates and hours are Strings; nothing here parses or checks them, so a malformed value
     * reaches the reader unchanged.
     */
    private String fecha_emision;
    public String getFecha_emision() { return fecha_emision; }
    public void setFecha_emision(String fecha_emision) { this.fecha_emision = fecha_emision; }

    private String libro_servicio;
    public String getLibro_servicio() { return libro_servicio; }
    public void setLibro_servicio(String libro_servicio) { this.libro_servicio = libro_servicio; }

    private String fec_servicio_anterior;
    public String getFec_servicio_anterior() { return fec_servicio_anterior; }
    public void setFec_servicio_anterior(String fec_servicio_anterior) { this.fec_servicio_anterior = fec_servicio_anterior; }

    /**
     * km_serv_anterior is text, not a number, so no range or unit check is made, and any
     * arithmetic needs the caller to parse it first.
     */
    private String km_serv_anterior;
    public String getKm_serv_anterior() { return km_serv_anterior; }
    public void setKm_serv_anterior(String km_serv_anterior) { this.km_serv_anterior = km_serv_anterior; }

    private String recomendacion_serv_anterior;
    public String getRecomendacion_serv_anterior() { return recomendacion_serv_anterior; }
    public void setRecomendacion_serv_anterior(String recomendacion_serv_anterior) { this.recomendacion_serv_anterior = recomendacion_serv_anterior; }

    private String tipo_servicio_anterior;
    public String getTipo_servicio_anterior() { return tipo_servicio_anterior; }
    public void setTipo_servicio_anterior(String tipo_servicio_anterior) { this.tipo_servicio_anterior = tipo_servicio_anterior; }

    private String idtipo_servicio;
    public String getIdtipo_servicio() { return idtipo_servicio; }
    public void setIdtipo_servicio(String idtipo_servicio) { this.idtipo_servicio = idtipo_servicio; }

    private String fec_inicio_problema;
    public String getFec_inicio_problema() { return fec_inicio_problema; }
    public void setFec_inicio_problema(String fec_inicio_problema) { this.fec_inicio_problema = fec_inicio_problema; }

    private String frecuencia_problemas;
    public String getFrecuencia_problemas() { return frecuencia_problemas; }
    public void setFrecuencia_problemas(String frecuencia_problemas) { this.frecuencia_problemas = frecuencia_problemas; }

    private String lugar_problemas;
    public String getLugar_problemas() { return lugar_problemas; }
    public void setLugar_problemas(String lugar_problemas) { this.lugar_problemas = lugar_problemas; }

    /**
     * The names otros_problesmas and hora_cepcion are spelled as shown in their fields and
     * accessors; renaming one breaks every caller of the old accessor.
     */
    private String otros_problesmas;
    public String getOtros_problesmas() { return otros_problesmas; }
    public void setOtros_problesmas(String otros_problesmas) { this.otros_problesmas = otros_problesmas; }

    private String detalle_problema;
    public String getDetalle_problema() { return detalle_problema; }
    public void setDetalle_problema(String detalle_problema) { this.detalle_problema = detalle_problema; }

    private String fec_recepcion;
    public String getFec_recepcion() { return fec_recepcion; }
    public void setFec_recepcion(String fec_recepcion) { this.fec_recepcion = fec_recepcion; }

    private String hora_cepcion;
    public String getHora_cepcion() { return hora_cepcion; }
    public void setHora_cepcion(String hora_cepcion) { this.hora_cepcion = hora_cepcion; }

    private String ingresa_cliente;
    public String getIngresa_cliente() { return ingresa_cliente; }
    public void setIngresa_cliente(String ingresa_cliente) { this.ingresa_cliente = ingresa_cliente; }

    private String recoge_empresa;
    public String getRecoge_empresa() { return recoge_empresa; }
    public void setRecoge_empresa(String recoge_empresa) { this.recoge_empresa = recoge_empresa; }

    private String fec_entrega;
    public String getFec_entrega() { return fec_entrega; }
    public void setFec_entrega(String fec_entrega) { this.fec_entrega = fec_entrega; }

    private String hora_entrega;
    public String getHora_entrega() { return hora_entrega; }
    public void setHora_entrega(String hora_entrega) { this.hora_entrega = hora_entrega; }

    /**
     * entrega_en_taller and entrega_en_casa are independent Strings; nothing here stops both
     * holding the same value, so any rule that only one applies is the caller's to keep.
     */
    private String entrega_en_taller;
    public String getEntrega_en_taller() { return entrega_en_taller; }
    public void setEntrega_en_taller(String entrega_en_taller) { this.entrega_en_taller = entrega_en_taller; }

    private String entrega_en_casa;
    public String getEntrega_en_casa() { return entrega_en_casa; }
    public void setEntrega_en_casa(String entrega_en_casa) { this.entrega_en_casa = entrega_en_casa; }

    private String estado;
    public String getEstado() { return estado; }
    public void setEstado(String estado) { this.estado = estado; }

    /**
     * The route, client and address ids are text and are not checked against each other here.
     */
    private String idrutaCli;
    public String getIdrutaCli() { return idrutaCli; }
    public void setIdrutaCli(String idrutaCli) { this.idrutaCli = idrutaCli; }

    private String idcliente;
    public String getIdcliente() { return idcliente; }
    public void setIdcliente(String idcliente) { this.idcliente = idcliente; }

    private String iddircliente;
    public String getIddircliente() { return iddircliente; }
    public void setIddircliente(String iddircliente) { this.iddircliente = iddircliente; }

    private String observaciones;
    public String getObservaciones() { return observaciones; }
    public void setObservaciones(String observaciones) { this.observaciones = observaciones; }

    /**
     * modelDetalle keeps the caller's ModelClass itself, so rows changed after the set are what
     * the next get returns.
     */
    private utils.ModelClass modelDetalle;
    public utils.ModelClass getModelDetalle() { return modelDetalle; }
    public void setModelDetalle(utils.ModelClass modelDetalle) { this.modelDetalle = modelDetalle; }

    private String idusuario;
    public String getIdusuario() { return idusuario; }
    public void setIdusuario(String idusuario) { this.idusuario = idusuario; }

    private String idpersonal;
    public String getIdpersonal() { return idpersonal; }
    public void setIdpersonal(String idpersonal) { this.idpersonal = idpersonal; }

    /**
     * serieComprobante, correlativo and idTipComprobante are kept as separate Strings; this class
     * never joins them into one number.
     */
    private String serieComprobante;
    public String getSerieComprobante() { return serieComprobante; }
    public void setSerieComprobante(String serieComprobante) { this.serieComprobante = serieComprobante; }

    private String correlativo;
    public String getCorrelativo() { return correlativo; }
    public void setCorrelativo(String correlativo) { this.correlativo = correlativo; }

    private String idTipComprobante;
    public String getIdTipComprobante() { return idTipComprobante; }
    public void setIdTipComprobante(String idTipComprobante) { this.idTipComprobante = idTipComprobante; }

    private String idtransaccion;
    public String getIdtransaccion() { return idtransaccion; }
    public void setIdtransaccion(String idtransaccion) { this.idtransaccion = idtransaccion; }

    /**
     * setIdtienda is the only setter for this field, and getIdTienda below returns it too, so
     * renaming or retyping the field means updating both getters.
     */
    private String idtienda;
    public String getIdtienda() { return idtienda; }
    public void setIdtienda(String idtienda) { this.idtienda = idtienda; }

    /** The store, as idtienda. */
    public String getIdTienda() { return idtienda; }

}
