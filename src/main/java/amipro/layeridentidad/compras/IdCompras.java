package amipro.layeridentidad.compras;

/**
 * A purchase as the forms hand it to LogCompras: condicion is the WHERE/ORDER part of a query, op
 * the kind of operation. An expense concept (LogGastos) travels in it too: op 1 adds it, op 2
 * changes the concept idConcepto; opRet is 1 after a write that went through.
 */
public class IdCompras {

    /**
     * Starts empty rather than null, so a query with no filter works unchanged.
     */
    private String condicion = "";
    private int op;
    private String idConcepto;
    private String glosa;
    private String estado;
    private double total;
    private String idGenerico;
    private String fec_ing_sistema;
    private String idusuario;
    private String cuenta_origen;
    private String cuenta_destino;
    private String codigo_detalle;
    /**
     * 0 until a write reports success, so a caller can tell a failed or skipped write by 0.
     */
    private int opRet;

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

    /** The value rounded half up to the given decimals. */
    public double redondear(double valor, int decimales) {
        // BigDecimal.valueOf goes through the decimal text of the double, so 2.675 rounds to 2.68
        // rather than 2.67. Negative decimals round left of the point: -1 turns 1234.5 into
        // 1230.0. NaN or infinity throws NumberFormatException.
        return java.math.BigDecimal.valueOf(valor).setScale(decimales, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    // a purchase line's costs (compras.frmListadoPreciosCompras): quantity, its value without IGV, % IGV, weight,
    // freight by kilo, other costs; the res* give the unit costs as the dialog's text fields show them
    private double cantida, valor_venta, porcent_igv, peso, costoKilo, otrosCostos;

    /**
     * A quantity of 0 makes the unit costs below give 0 instead of dividing by zero.
     */
    public void setCantida(double v) { cantida = v; }
    public void setValor_venta(double v) { valor_venta = v; }
    public void setPorcent_igv(double v) { porcent_igv = v; }
    public double getPeso() { return peso; }
    public void setPeso(double v) { peso = v; }
    public double getCostoKilo() { return costoKilo; }
    public void setCostoKilo(double v) { costoKilo = v; }
    public double getOtrosCostos() { return otrosCostos; }
    public void setOtrosCostos(double v) { otrosCostos = v; }

    /** Unit cost without IGV: the line's value over its quantity (3 decimals). */
    public String resPreCostoSinIgv() {
        // E.g. value 100 over quantity 3 gives 33.333. The result is the text of a double, so 5
        // shows as "5.0" and 1e7 or more goes to exponent form.
        return String.valueOf(redondear(cantida == 0 ? 0 : valor_venta / cantida, 3));
    }

    /** Unit cost with IGV. */
    public String resPreCostoConIgv() {
        // E.g. 100 over 3 at 18 % gives 33.333... × 1.18 = 39.333. Rounding happens once, at the
        // end, not on the unit cost first.
        return String.valueOf(redondear((cantida == 0 ? 0 : valor_venta / cantida) * (1 + porcent_igv / 100), 3));
    }

    /** The line's freight: its weight at the freight by kilo. */
    public String resCostosFlete() {
        // E.g. weight 12.5 at 0.4 a kilo gives 5.0. It is not divided by the quantity here.
        return String.valueOf(redondear(peso * costoKilo, 3));
    }

    /** Unit cost in the warehouse: the unit cost without IGV plus the freight and other costs shared over the quantity. */
    public String resCostoAlmacen() {
        // The IGV is not included. E.g. (100 + 5 freight + 10 other) / 3 = 38.333.
        return String.valueOf(redondear(cantida == 0 ? 0 : (valor_venta + peso * costoKilo + otrosCostos) / cantida, 3));
    }

    public String getIdConcepto() {
        return idConcepto;
    }

    public void setIdConcepto(String idConcepto) {
        this.idConcepto = idConcepto;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getFec_ing_sistema() {
        return fec_ing_sistema;
    }

    public void setFec_ing_sistema(String fec_ing_sistema) {
        this.fec_ing_sistema = fec_ing_sistema;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getCuenta_origen() {
        return cuenta_origen;
    }

    public void setCuenta_origen(String cuenta_origen) {
        this.cuenta_origen = cuenta_origen;
    }

    public String getCuenta_destino() {
        return cuenta_destino;
    }

    public void setCuenta_destino(String cuenta_destino) {
        this.cuenta_destino = cuenta_destino;
    }

    public String getCodigo_detalle() {
        return codigo_detalle;
    }

    public void setCodigo_detalle(String codigo_detalle) {
        this.codigo_detalle = codigo_detalle;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
