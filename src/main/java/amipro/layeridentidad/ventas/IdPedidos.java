/*
 * Holds one order, or a sale's lines, on their way between the order screens and the data layer,
 * and works out one line's money figures from the values set on it. Quantity, price, total and IGV
 * percent come in through setters only; the res methods read them on every call and return text
 * rounded half up to two decimals by redondear. The setters may therefore run in any order, but
 * all of them must come before the reads. The order header fields are plain stored values with no
 * checks.
 */
package amipro.layeridentidad.ventas;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * An order or a sale's lines as the forms hand them to LogPedidos: condicion is the WHERE/ORDER
 * part of a query.
 */
public class IdPedidos {

    /**
     * Because it starts empty rather than null, getCondicion returns a string even when no filter
     * was set.
     */
    private String condicion = "";
    // a line: quantity, unit price and total, for the totals below
    private double cantida;
    /**
     * Read only by getResTotal; resValPrecio derives a price from valtotal instead and never looks
     * at this field.
     */
    private double precio;
    /**
     * Every method below except getResTotal starts from this value rather than from cantida times
     * precio; if it is left unset it is 0, and they all give zero.
     */
    private double valtotal;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /** The value rounded half up to the given decimals (2.345 to 2.35). */
    public double redondear(double valor, int decimales) {
        // BigDecimal.valueOf reads the double through its shortest decimal text, so it is the
        // digits 2.345 that get rounded, not the slightly smaller binary value behind them.
        // HALF_UP moves an exact half away from zero, so -2.345 gives -2.35. A NaN or infinite
        // value makes valueOf throw NumberFormatException.
        return BigDecimal.valueOf(valor).setScale(decimales, RoundingMode.HALF_UP).doubleValue();
    }

    public void setCantida(double cantida) {
        this.cantida = cantida;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public void setValtotal(double valtotal) {
        this.valtotal = valtotal;
    }

    /** The line's total, quantity times price, to 2 decimals (2 x 12.345 gives "24.69"). */
    public String getResTotal() {
        // The product is rounded and then turned into text by String.valueOf(double), so trailing
        // zeros are dropped and large values switch to exponent form: 2 at 5 gives "10.0", and ten
        // million gives "1.0E7".
        return String.valueOf(redondear(cantida * precio, 2));
    }

    /** The unit price that gives the total set for the quantity, to 2 decimals; 0 without quantity. */
    public String resValPrecio() {
        // The conditional widens the literal 0 to double, so a zero quantity yields "0.0". A total
        // of 24.69 over 2 gives 12.345, rounded to "12.35"; multiplying back gives 24.70, a cent
        // above the total set, so price and total need not round-trip.
        return String.valueOf(cantida == 0 ? 0 : redondear(valtotal / cantida, 2));
    }

    /** The line's gross amount: the total set, to 2 decimals. */
    public String getResImporteBruto() {
        // Ignores cantida and precio altogether; a total of 15.50 comes back as "15.5".
        return String.valueOf(redondear(valtotal, 2));
    }

    /**
     * A percentage such as 18, not a fraction such as 0.18; left at 0, it makes resSubTotal equal
     * the total and resValIgv zero.
     */
    private double porcent_igv;

    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    /** The line's total without its IGV (the total set, IGV included), to 2 decimals: 118 at 18% gives "100.0". */
    public String resSubTotal() {
        // A total of 100 at 18% gives 10000 / 118 = 84.7457..., returned as "84.75". A porcent_igv
        // of -100 makes the divisor zero, and the infinite quotient makes redondear throw.
        return String.valueOf(redondear(valtotal * 100 / (100 + porcent_igv), 2));
    }

    /** The IGV inside the line's total: the total less resSubTotal. */
    public String resValIgv() {
        // Taking the IGV as the remainder after the rounded subtotal keeps the two parts on the
        // total: 100 at 18% gives 100 - 84.75 = "15.25", while 84.75 times 0.18 is 15.255, which
        // would round to 15.26 and sum to 100.01. Parsing resSubTotal back is exact, since
        // Double.toString text reads back to the same double.
        return String.valueOf(redondear(valtotal - Double.parseDouble(resSubTotal()), 2));
    }

    // an order's header, as frmPedidos fills it; op 1 new, 2 edit; opRet 1 once saved
    private int op;
    /**
     * The int and double header fields start at 0 and 0.0 and the booleans at false, so an
     * unfilled order returns numbers rather than null.
     */
    private int op1;
    private int op5;
    /**
     * Nothing here resets opRet, so a reused instance keeps the last result until setOpRet is
     * called again.
     */
    private int opRet;
    private String idpedido;
    private String estado;
    private String idTienda;
    private String nom_proceso;
    private String ip_pc;
    private String serie;
    private String fecha_emision;
    private String date_act;
    private int idtipventa;
    private String idusuario;
    private String fecha_culminacion;
    /**
     * The header totals from tot_dscto to total are stored as given; nothing here checks them
     * against each other or against the line methods above.
     */
    private double tot_dscto;
    private double importe_bruto;
    private double subtotal;
    private double igv;
    private double total;
    private String nrocomprobante;
    private String idcotizacion;
    private int idDivisa;
    private String idformapago;
    private String idpersonal;
    private String idruta;
    private String idcliente;
    private String iddircliente;
    private String idTipComprobante;
    private String opercion;
    /**
     * An Integer where idDivisa is an int, so an unset idtipocambio is null, and unboxing it into
     * an int throws NullPointerException.
     */
    private Integer idtipocambio;
    private String gen_guia;
    private String std_credito;
    private int dias_credito;
    private String idbackorder;
    private boolean pendiente;
    private String fec_ini_despacho;
    private double monto_adelanto;
    private int idigv;
    private boolean estate;
    private String idtransaccion;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public int getOp5() {
        return op5;
    }

    public void setOp5(int op5) {
        this.op5 = op5;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getIdpedido() {
        return idpedido;
    }

    public void setIdpedido(String idpedido) {
        this.idpedido = idpedido;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getNom_proceso() {
        return nom_proceso;
    }

    public void setNom_proceso(String nom_proceso) {
        this.nom_proceso = nom_proceso;
    }

    public String getIp_pc() {
        return ip_pc;
    }

    public void setIp_pc(String ip_pc) {
        this.ip_pc = ip_pc;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    /** What a sale from the order marks it (frmVisorVentasMultiple: "S" billed). */
    private String facturado;

    public String getFacturado() {
        return facturado;
    }

    public void setFacturado(String facturado) {
        this.facturado = facturado;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public int getIdtipventa() {
        return idtipventa;
    }

    public void setIdtipventa(int idtipventa) {
        this.idtipventa = idtipventa;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getFecha_culminacion() {
        return fecha_culminacion;
    }

    public void setFecha_culminacion(String fecha_culminacion) {
        this.fecha_culminacion = fecha_culminacion;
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

    public String getNrocomprobante() {
        return nrocomprobante;
    }

    public void setNrocomprobante(String nrocomprobante) {
        this.nrocomprobante = nrocomprobante;
    }

    public String getIdcotizacion() {
        return idcotizacion;
    }

    public void setIdcotizacion(String idcotizacion) {
        this.idcotizacion = idcotizacion;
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

    public String getIdruta() {
        return idruta;
    }

    public void setIdruta(String idruta) {
        this.idruta = idruta;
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

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getOpercion() {
        return opercion;
    }

    public void setOpercion(String opercion) {
        this.opercion = opercion;
    }

    public Integer getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(Integer idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getGen_guia() {
        return gen_guia;
    }

    public void setGen_guia(String gen_guia) {
        this.gen_guia = gen_guia;
    }

    public String getStd_credito() {
        return std_credito;
    }

    public void setStd_credito(String std_credito) {
        this.std_credito = std_credito;
    }

    public int getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(int dias_credito) {
        this.dias_credito = dias_credito;
    }

    public String getIdbackorder() {
        return idbackorder;
    }

    public void setIdbackorder(String idbackorder) {
        this.idbackorder = idbackorder;
    }

    public boolean isPendiente() {
        return pendiente;
    }

    public void setPendiente(boolean pendiente) {
        this.pendiente = pendiente;
    }

    public String getFec_ini_despacho() {
        return fec_ini_despacho;
    }

    public void setFec_ini_despacho(String fec_ini_despacho) {
        this.fec_ini_despacho = fec_ini_despacho;
    }

    public double getMonto_adelanto() {
        return monto_adelanto;
    }

    public void setMonto_adelanto(double monto_adelanto) {
        this.monto_adelanto = monto_adelanto;
    }

    public int getIdigv() {
        return idigv;
    }

    public void setIdigv(int idigv) {
        this.idigv = idigv;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    /**
     * Stored as given; like the other identifiers here it is text, so no numeric check happens.
     */
    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }
}
