/*
 * Carries one quotation, header and lines, between the quotation screens and the data layer as a
 * mutable holder whose fields are set before a write and read back after it. Apart from redondear,
 * every method only stores or returns a field, with no checks and no derived values. The lines
 * travel as the screen's own table model, held by reference, so any edits to that grid after
 * setDet_Cotizacion are what later readers see. Object fields start as null and numbers as zero,
 * while condicion starts empty.
 */
package amipro.layeridentidad.ventas;

import java.math.BigDecimal;
import java.math.RoundingMode;
import javax.swing.table.DefaultTableModel;

/**
 * A quotation (ventas.cotizacion) as the forms hand it to logCotizaciones: condicion is the
 * WHERE/ORDER part of a query.
 */
public class idCotizacion {

    /**
     * Because it starts empty rather than null, getCondicion returns a string even when no filter
     * was set; only setCondicion(null) brings null back.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /** The value rounded half up to the given decimals (2.345 to 2.35). */
    public double redondear(double valor, int decimales) {
        // Going through the double's decimal text means the digits it prints are what get rounded.
        // NaN or infinity makes valueOf throw NumberFormatException, and a negative decimales
        // rounds to tens or hundreds: 1234.5 at -2 gives 1200.0.
        return BigDecimal.valueOf(valor).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }

    // a quotation as frmCotizaciones saves it: op 1 adds it, op 2 changes idcotizacion; det_Cotizacion
    // holds its lines as the form's grid (columns as frmCotizaciones.COLUMNA_*); opRet is 1 once the
    // write went through, and idMovretorno the quotation's code
    private String idcotizacion;
    /**
     * Dates are carried as text; nothing here parses or checks them.
     */
    private String fecha_emision;
    private String cod_usuario;
    private String idTienda;
    private String estado;
    /**
     * The totals from tot_dscto to total are stored as given; nothing here sums det_Cotizacion
     * into them or checks one against another.
     */
    private double tot_dscto;
    private double importe_bruto;
    private double subtotal;
    private double igv;
    private double total;
    private int idDivisa;
    private String idformapago;
    private String idpersonal;
    /**
     * idgarantia and idvalidez are ints, so when unset they read as 0 rather than null.
     */
    private int idgarantia;
    private int idvalidez;
    private String idtiempoentrega;
    private String glosa;
    private String atencion;
    private String observaciones;
    private String idcliente;
    private String iddircliente;
    private String idruta;
    private String anulado;
    /**
     * An int here, so an unset idtipocambio reads as 0, where IdPedidos keeps it as a nullable
     * Integer.
     */
    private int idtipocambio;
    private int nropedido;
    /**
     * A DefaultTableModel holds its cells as Object, so each reader must cast a cell to the type
     * the screen put there.
     */
    private DefaultTableModel det_Cotizacion;
    /**
     * Starts false, so isSeparacion returns false for a quotation whose screen never called
     * setSeparacion.
     */
    private boolean separacion;
    /**
     * Boxed, unlike the primitive totals, so null can stand for no advance given; unboxing a null
     * adelanto into a double throws NullPointerException.
     */
    private Double adelanto;
    private String serie;
    /**
     * serie and correlativo are text, so leading zeros are kept exactly as given.
     */
    private String correlativo;
    private String idtransaccion;
    private String idTipComprobante;
    /**
     * At 0 when never set, op matches neither the add case nor the change case.
     */
    private int op;
    /**
     * Starts at 0, which reads as no successful write; nothing here resets it, so a reused
     * instance keeps the last result.
     */
    private int opRet;
    private String idMovretorno;

    public String getIdcotizacion() {
        return idcotizacion;
    }

    public void setIdcotizacion(String idcotizacion) {
        this.idcotizacion = idcotizacion;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public double getTot_dscto() {
        return tot_dscto;
    }

    public void setTot_dscto(double tot_dscto) {
        this.tot_dscto = tot_dscto;
    }

    public double getImporte_bruto() {
        return importe_bruto;
    }

    public void setImporte_bruto(double importe_bruto) {
        this.importe_bruto = importe_bruto;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getIgv() {
        return igv;
    }

    public void setIgv(double igv) {
        this.igv = igv;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(int idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public int getIdgarantia() {
        return idgarantia;
    }

    public void setIdgarantia(int idgarantia) {
        this.idgarantia = idgarantia;
    }

    public int getIdvalidez() {
        return idvalidez;
    }

    public void setIdvalidez(int idvalidez) {
        this.idvalidez = idvalidez;
    }

    public String getIdtiempoentrega() {
        return idtiempoentrega;
    }

    public void setIdtiempoentrega(String idtiempoentrega) {
        this.idtiempoentrega = idtiempoentrega;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getAtencion() {
        return atencion;
    }

    public void setAtencion(String atencion) {
        this.atencion = atencion;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public int getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(int idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public int getNropedido() {
        return nropedido;
    }

    public void setNropedido(int nropedido) {
        this.nropedido = nropedido;
    }

    public DefaultTableModel getDet_Cotizacion() {
        return det_Cotizacion;
    }

    public void setDet_Cotizacion(DefaultTableModel det_Cotizacion) {
        this.det_Cotizacion = det_Cotizacion;
    }

    public boolean isSeparacion() {
        return separacion;
    }

    public void setSeparacion(boolean separacion) {
        this.separacion = separacion;
    }

    public Double getAdelanto() {
        return adelanto;
    }

    public void setAdelanto(Double adelanto) {
        this.adelanto = adelanto;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getCorrelativo() {
        return correlativo;
    }

    public void setCorrelativo(String correlativo) {
        this.correlativo = correlativo;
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

    public String getIdMovretorno() {
        return idMovretorno;
    }

    /**
     * Stored as given; it stays null until set, so reading it before a write returns null.
     */
    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }
}
