/*
 * Gathers in one mutable object the values that the cash-box screens, credit-instalment payments
 * and bank operations pass to their Log classes, so each caller sets only the fields its action
 * uses. Every field is private. Setters store what they receive and getters, where present, return
 * the same value or reference unchanged, with no checks or conversion. params starts as an empty
 * ArrayList and condicion as an empty String. The other reference fields start as null and the
 * primitive ones at 0. Outcomes such as opRet and idMovretorno sit on the same instance, so they
 * are read from the very object that was passed in.
 */
package amipro.layeridentidad.operaciones;

import utils.ModelClass;

import java.util.ArrayList;

/**
 * A movement of a cash box (caja.movimientos) as the forms hand it to LogMovimientosCaja:
 * condicion is the WHERE/ORDER part that a query appends; params are the arguments of a summary
 * (CUR_MOVIMIENTOS_CAJA).
 * A payment of credit instalments (LogCreditos): the box, shift, document (type, serie, number),
 * currency and amounts, the instalment paid (idcuota, nrocuota) or the lines of modelMov; opRet is
 * 1 after a write that went through and idMovretorno the payment it wrote.
 */
public class IdMovimientosCaja {

    /**
     * Starts as "" rather than null, so getCondicion yields a non-null String until null is set
     * explicitly.
     */
    private String condicion = "";
    /**
     * Unlike the params of the credit record, this list is created up front, so getParams returns
     * an empty list, not null, on a fresh instance. Being raw, it accepts elements of any type.
     */
    private ArrayList params = new ArrayList();
    private String idmovimiento;
    private String idMovretorno;
    /**
     * Starts at 0 and changes only through setOpRet.
     */
    private int opRet;
    private String anulado;
    /**
     * Like idDivisa, idbanco, idcaja, nrocuota and idtipocambio below, this is a boxed Integer
     * that starts as null; unboxing it before it is set throws a NullPointerException.
     */
    private Integer dias_credito;
    private String estado;
    private String fecha_mov;
    private String glosa;
    private String idCxP;
    /**
     * Integer here, while the credit record holds idDivisa as an int. Copying an unset value from
     * this object into that one unboxes null and throws.
     */
    private Integer idDivisa;
    private String idTienda;
    private String idTipComprobante;
    private String idTipoMovimeinto;
    private String idTurno;
    private Integer idbanco;
    private Integer idcaja;
    private String idcuota;
    private String idpersonal;
    private Integer idtipocambio;
    private String idtransaccion;
    private String idusuario;
    /**
     * importe_mora and porcent_mora are boxed Double and null until set, so arithmetic on them
     * before that throws a NullPointerException.
     */
    private Double importe_mora;
    private Double porcent_mora;
    private utils.ModelClass modelMov;
    /**
     * The monto_ amounts are primitive doubles that start at 0.0, so an unset amount counts as
     * zero in any sum. None of them is derived from the others: monto_vuelto keeps whatever is
     * set, even if it differs from monto_recibido minus monto_total (100.0 - 85.5 = 14.5).
     */
    private double monto_amortiza;
    private double monto_recibido;
    private double monto_subtotal;
    private double monto_total;
    private double monto_vuelto;
    private String nro_documento;
    private Integer nrocuota;
    private String rbo_ref;
    /**
     * A primitive double, 0.0 until set.
     */
    private double retencion;
    private String serie_documento;
    /**
     * Despite its upper-case name, this is an ordinary instance field, not a constant. It starts
     * at 0.0 and changes through setTOTAL_MOVIMEINTO.
     */
    private double TOTAL_MOVIMEINTO;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /**
     * Returns the held list itself, so an element added through the result shows up on every later
     * getParams call.
     */
    public ArrayList getParams() {
        return params;
    }

    /**
     * Replaces the list reference. Passing null makes later getParams calls return null instead of
     * the empty default list.
     */
    public void setParams(ArrayList params) {
        this.params = params;
    }
    public String getIdmovimiento() {
        return idmovimiento;
    }

    public void setIdmovimiento(String idmovimiento) {
        this.idmovimiento = idmovimiento;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }

    public Integer getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(Integer dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getFecha_mov() {
        return fecha_mov;
    }

    public void setFecha_mov(String fecha_mov) {
        this.fecha_mov = fecha_mov;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdCxP() {
        return idCxP;
    }

    public void setIdCxP(String idCxP) {
        this.idCxP = idCxP;
    }

    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getIdTipoMovimeinto() {
        return idTipoMovimeinto;
    }

    public void setIdTipoMovimeinto(String idTipoMovimeinto) {
        this.idTipoMovimeinto = idTipoMovimeinto;
    }

    public String getIdTurno() {
        return idTurno;
    }

    /** The quotation that an advance (frmVisorPagosSeparaciones) reserves. */
    private String idCotizacion;

    public String getIdCotizacion() {
        return idCotizacion;
    }

    public void setIdCotizacion(String idCotizacion) {
        this.idCotizacion = idCotizacion;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public Integer getIdbanco() {
        return idbanco;
    }

    public void setIdbanco(Integer idbanco) {
        this.idbanco = idbanco;
    }

    public Integer getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(Integer idcaja) {
        this.idcaja = idcaja;
    }

    public String getIdcuota() {
        return idcuota;
    }

    public void setIdcuota(String idcuota) {
        this.idcuota = idcuota;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public Integer getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(Integer idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public Double getImporte_mora() {
        return importe_mora;
    }

    public void setImporte_mora(Double importe_mora) {
        this.importe_mora = importe_mora;
    }

    public Double getPorcent_mora() {
        return porcent_mora;
    }

    public void setPorcent_mora(Double porcent_mora) {
        this.porcent_mora = porcent_mora;
    }

    /**
     * Returns the held reference, or null until setModelMov is called.
     */
    public utils.ModelClass getModelMov() {
        return modelMov;
    }

    public void setModelMov(utils.ModelClass modelMov) {
        this.modelMov = modelMov;
    }

    public double getMonto_amortiza() {
        return monto_amortiza;
    }

    public void setMonto_amortiza(double monto_amortiza) {
        this.monto_amortiza = monto_amortiza;
    }

    public double getMonto_recibido() {
        return monto_recibido;
    }

    public void setMonto_recibido(double monto_recibido) {
        this.monto_recibido = monto_recibido;
    }

    public double getMonto_subtotal() {
        return monto_subtotal;
    }

    public void setMonto_subtotal(double monto_subtotal) {
        this.monto_subtotal = monto_subtotal;
    }

    public double getMonto_total() {
        return monto_total;
    }

    public void setMonto_total(double monto_total) {
        this.monto_total = monto_total;
    }

    public double getMonto_vuelto() {
        return monto_vuelto;
    }

    public void setMonto_vuelto(double monto_vuelto) {
        this.monto_vuelto = monto_vuelto;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public Integer getNrocuota() {
        return nrocuota;
    }

    public void setNrocuota(Integer nrocuota) {
        this.nrocuota = nrocuota;
    }

    public String getRbo_ref() {
        return rbo_ref;
    }

    public void setRbo_ref(String rbo_ref) {
        this.rbo_ref = rbo_ref;
    }

    public double getRetencion() {
        return retencion;
    }

    public void setRetencion(double retencion) {
        this.retencion = retencion;
    }

    public String getSerie_documento() {
        return serie_documento;
    }

    public void setSerie_documento(String serie_documento) {
        this.serie_documento = serie_documento;
    }

    public double getTOTAL_MOVIMEINTO() {
        return TOTAL_MOVIMEINTO;
    }

    public void setTOTAL_MOVIMEINTO(double TOTAL_MOVIMEINTO) {
        this.TOTAL_MOVIMEINTO = TOTAL_MOVIMEINTO;
    }

    // the cash and bank screens: op 1 new, 2 change; the amounts by kind; a bank operation's accounts
    private int op;
    /**
     * These Strings start as null and are stored exactly as set.
     */
    private String item;
    private String idoperacion;
    private String serieComprobante;
    /**
     * ingresos, cobranzas and gastos are boxed Double and start as null, unlike the primitive
     * monto_ fields. Adding them before all three are set throws a NullPointerException; with
     * 200.0, 50.0 and 30.0, ingresos + cobranzas - gastos gives 220.0.
     */
    private Double ingresos;
    private Double cobranzas;
    private Double gastos;
    /**
     * Boxed Integer account ids that start as null.
     */
    private Integer idcuenta_origen;
    private Integer idcuenta_destino;
    private String liquida;
    private String nro_liquidacion;
    private String tip_mov_ing;
    /**
     * monto_credito, monto_efectivo and monto_igv are primitive doubles that start at 0.0.
     */
    private double monto_credito;
    private double monto_efectivo;
    private double monto_igv;
    /**
     * Declared with the imported ModelClass, the same type as modelMov. The two are separate
     * references, so setting one leaves the other null.
     */
    private ModelClass modelDetalle;
    private String idcliente;
    private String iddircliente;
    private String idrutaCli;
    private String idfacturacion;
    /**
     * A primitive int that starts at 0.
     */
    private int idTipoOperacion;
    /**
     * Another upper-case instance field, separate from TOTAL_MOVIMEINTO; setting one leaves the
     * other as it was.
     */
    private double TOTAL_COBRANZAS;
    /**
     * op5, op6, op7 and op8 are independent ints, separate from op, and each reads 0 until its own
     * setter runs.
     */
    private int op5;
    private String impreso;
    /**
     * A plain String: no date is parsed or checked here.
     */
    private String fecha_caja;
    private int op7;
    private int op6;
    private int op8;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getIdoperacion() {
        return idoperacion;
    }

    public void setIdoperacion(String idoperacion) {
        this.idoperacion = idoperacion;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public Double getIngresos() {
        return ingresos;
    }

    public void setIngresos(Double ingresos) {
        this.ingresos = ingresos;
    }

    public Double getCobranzas() {
        return cobranzas;
    }

    public void setCobranzas(Double cobranzas) {
        this.cobranzas = cobranzas;
    }

    public Double getGastos() {
        return gastos;
    }

    public void setGastos(Double gastos) {
        this.gastos = gastos;
    }

    public Integer getIdcuenta_origen() {
        return idcuenta_origen;
    }

    public void setIdcuenta_origen(Integer idcuenta_origen) {
        this.idcuenta_origen = idcuenta_origen;
    }

    public Integer getIdcuenta_destino() {
        return idcuenta_destino;
    }

    public void setIdcuenta_destino(Integer idcuenta_destino) {
        this.idcuenta_destino = idcuenta_destino;
    }

    public String getLiquida() {
        return liquida;
    }

    public void setLiquida(String liquida) {
        this.liquida = liquida;
    }

    public String getNro_liquidacion() {
        return nro_liquidacion;
    }

    public void setNro_liquidacion(String nro_liquidacion) {
        this.nro_liquidacion = nro_liquidacion;
    }

    public String getTip_mov_ing() {
        return tip_mov_ing;
    }

    public void setTip_mov_ing(String tip_mov_ing) {
        this.tip_mov_ing = tip_mov_ing;
    }

    public double getMonto_credito() {
        return monto_credito;
    }

    public void setMonto_credito(double monto_credito) {
        this.monto_credito = monto_credito;
    }

    public double getMonto_efectivo() {
        return monto_efectivo;
    }

    public void setMonto_efectivo(double monto_efectivo) {
        this.monto_efectivo = monto_efectivo;
    }

    public void setMonto_igv(double monto_igv) {
        this.monto_igv = monto_igv;
    }

    public double getMonto_igv() {
        return monto_igv;
    }

    public void setModelDetalle(ModelClass modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public ModelClass getModelDetalle() {
        return modelDetalle;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public void setIdrutaCli(String idrutaCli) {
        this.idrutaCli = idrutaCli;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public String getIdrutaCli() {
        return idrutaCli;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdTipoOperacion(int idTipoOperacion) {
        this.idTipoOperacion = idTipoOperacion;
    }

    public void setTOTAL_COBRANZAS(double TOTAL_COBRANZAS) {
        this.TOTAL_COBRANZAS = TOTAL_COBRANZAS;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    public void setImpreso(String impreso) {
        this.impreso = impreso;
    }

    public String getImpreso() {
        return impreso;
    }

    public void setFecha_caja(String fecha_caja) {
        this.fecha_caja = fecha_caja;
    }

    public void setOp7(int op7) {
        this.op7 = op7;
    }

    /**
     * Returns 0 on an instance where setOp7 was never called.
     */
    public int getOp7() {
        return op7;
    }

    public void setOp6(int op6) {
        this.op6 = op6;
    }

    public int getOp6() {
        return op6;
    }

    public void setOp8(int op8) {
        this.op8 = op8;
    }
}
