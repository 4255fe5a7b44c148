package amipro.layeridentidad.operaciones;

import java.util.ArrayList;

/**
 * A movement of a cash box or bank account (caja.movimientos) as the forms hand it to
 * LogMovimientosCaja: condicion is the WHERE/ORDER part that a query appends; params are the
 * arguments of a summary (CUR_MOVIMIENTOS_CAJA); op picks the kind of write (1 new, 2 change) and
 * opRet is 1 once the write went through. ingresos, cobranzas and gastos are the amounts by kind;
 * TOTAL_MOVIMEINTO a bank operation's signed amount; idcuenta_origen/destino the boxes or bank
 * accounts (configuracion.caja) that a bank operation moves money between.
 */
public class IdMovimientosCaja {

    private String condicion = "";
    private ArrayList params = new ArrayList();
    private int op;
    private int opRet;
    private Integer idcaja;
    private String idmovimiento;
    private String item;
    private String fecha_mov;
    private String idTipoMovimeinto;
    private String idoperacion;
    private String idTipComprobante;
    private String serieComprobante;
    private String serie_documento;
    private String nro_documento;
    private String glosa;
    private Integer idDivisa;
    private Double ingresos;
    private Double cobranzas;
    private Double gastos;
    private Double TOTAL_MOVIMEINTO;
    private Integer idcuenta_origen;
    private Integer idcuenta_destino;
    private Integer idtipocambio;
    private String estado;
    private String liquida;
    private String nro_liquidacion;
    private String idTienda;
    private String idusuario;
    private Double monto_recibido;
    private Double monto_vuelto;
    private Double monto_credito;
    private Double monto_efectivo;
    private Double monto_total;
    private String tip_mov_ing;
    private String anulado;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public ArrayList getParams() {
        return params;
    }

    public void setParams(ArrayList params) {
        this.params = params;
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

    public Integer getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(Integer idcaja) {
        this.idcaja = idcaja;
    }

    public String getIdmovimiento() {
        return idmovimiento;
    }

    public void setIdmovimiento(String idmovimiento) {
        this.idmovimiento = idmovimiento;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getFecha_mov() {
        return fecha_mov;
    }

    public void setFecha_mov(String fecha_mov) {
        this.fecha_mov = fecha_mov;
    }

    public String getIdTipoMovimeinto() {
        return idTipoMovimeinto;
    }

    public void setIdTipoMovimeinto(String idTipoMovimeinto) {
        this.idTipoMovimeinto = idTipoMovimeinto;
    }

    public String getIdoperacion() {
        return idoperacion;
    }

    public void setIdoperacion(String idoperacion) {
        this.idoperacion = idoperacion;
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

    public String getSerie_documento() {
        return serie_documento;
    }

    public void setSerie_documento(String serie_documento) {
        this.serie_documento = serie_documento;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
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

    public Double getTOTAL_MOVIMEINTO() {
        return TOTAL_MOVIMEINTO;
    }

    public void setTOTAL_MOVIMEINTO(Double TOTAL_MOVIMEINTO) {
        this.TOTAL_MOVIMEINTO = TOTAL_MOVIMEINTO;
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

    public Integer getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(Integer idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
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

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public Double getMonto_recibido() {
        return monto_recibido;
    }

    public void setMonto_recibido(Double monto_recibido) {
        this.monto_recibido = monto_recibido;
    }

    public Double getMonto_vuelto() {
        return monto_vuelto;
    }

    public void setMonto_vuelto(Double monto_vuelto) {
        this.monto_vuelto = monto_vuelto;
    }

    public Double getMonto_credito() {
        return monto_credito;
    }

    public void setMonto_credito(Double monto_credito) {
        this.monto_credito = monto_credito;
    }

    public Double getMonto_efectivo() {
        return monto_efectivo;
    }

    public void setMonto_efectivo(Double monto_efectivo) {
        this.monto_efectivo = monto_efectivo;
    }

    public Double getMonto_total() {
        return monto_total;
    }

    public void setMonto_total(Double monto_total) {
        this.monto_total = monto_total;
    }

    public String getTip_mov_ing() {
        return tip_mov_ing;
    }

    public void setTip_mov_ing(String tip_mov_ing) {
        this.tip_mov_ing = tip_mov_ing;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
    }
}
