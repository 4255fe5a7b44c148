/*
 * Carries a purchase order between its screen and data layer: header fields, money totals as
 * doubles, the lines' TableModel, and the per-line figures used while totals are worked out. The
 * only logic is redondear, which rounds through BigDecimal; every other method stores or returns
 * its field unchanged. No method computes one field from another, so any relation among cantida,
 * precio, subTotal, igv and total, or between them and the header totals, is kept by whoever sets
 * them.
 */
package amipro.layeridentidad.compras;

/**
 * A purchase order (compras.orden_compra) with its lines (det_OrdenCompra: the order screen's grid)
 * as frmOrdenCompras hands it to LogOrdenCompras: op 1 adds it, op 2 changes it; opRet is 1 after a
 * write that went through. cantida, precio, porcent_igv, total, subTotal and igv carry one line's
 * figures while the screen works out its totals; condicion is the WHERE/ORDER part of a query.
 */
public class IdOrdenCompras {
    /**
     * Empty string by default, so an unset condition is never null.
     */
    private String condicion = "";
    private int op;
    /**
     * 0 until a caller sets it.
     */
    private int opRet;
    private String idordencompra;
    private String fecha_entrega;
    private String fec_llegada;
    /**
     * The header amounts are doubles, so they start at 0 rather than null and can carry binary
     * fractions, such as 0.1 + 0.2 giving 0.30000000000000004, until passed through redondear.
     */
    private double monto;
    private double valor_compra;
    private double valor_descuento;
    private double val_igv;
    private double valor_subtotal;
    private double valor_neto;
    private String cod_usuario;
    private String idTienda;
    private String idproveedor;
    private String iddistrito;
    /**
     * iddirproveedor, iddivisa and idvendedor are ints, so an unset one reads 0, while the other
     * ids are Strings that read null.
     */
    private int iddirproveedor;
    private String atencion;
    private String idformapago;
    private String idtiempoentrega;
    private int iddivisa;
    private String glosa;
    private int idvendedor;
    private String estado;
    /**
     * Stored by reference, not copied, so edits made to the screen's grid after setDet_OrdenCompra
     * show through getDet_OrdenCompra.
     */
    private javax.swing.table.TableModel det_OrdenCompra;
    /**
     * These hold one line at a time, so each line's setters overwrite the previous line's values.
     */
    private double cantida;
    private double precio;
    private double porcent_igv;
    /**
     * setTotal does not check that total equals subTotal plus igv.
     */
    private double total;
    private double subTotal;
    private double igv;

    /** The value rounded half up to the given decimals. */
    public double redondear(double valor, int decimales) {
        // BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 becomes
        // exactly 2.675 and rounds to 2.68 at 2 decimals, where building from the raw binary value
        // would give 2.67. A negative decimales rounds left of the point, so 1234.5 at -2 gives
        // 1200.0, and a NaN or infinite valor throws NumberFormatException.
        return java.math.BigDecimal.valueOf(valor).setScale(decimales, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public String getCondicion() {
        return condicion;
    }

    /**
     * Replaces the empty default outright, so passing null makes getCondicion return null.
     */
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

    public String getIdordencompra() {
        return idordencompra;
    }

    public void setIdordencompra(String idordencompra) {
        this.idordencompra = idordencompra;
    }

    public String getFecha_entrega() {
        return fecha_entrega;
    }

    public void setFecha_entrega(String fecha_entrega) {
        this.fecha_entrega = fecha_entrega;
    }

    public String getFec_llegada() {
        return fec_llegada;
    }

    public void setFec_llegada(String fec_llegada) {
        this.fec_llegada = fec_llegada;
    }

    public double getMonto() {
        return monto;
    }

    public void setMonto(double monto) {
        this.monto = monto;
    }

    public double getValor_compra() {
        return valor_compra;
    }

    public void setValor_compra(double valor_compra) {
        this.valor_compra = valor_compra;
    }

    public double getValor_descuento() {
        return valor_descuento;
    }

    public void setValor_descuento(double valor_descuento) {
        this.valor_descuento = valor_descuento;
    }

    public double getVal_igv() {
        return val_igv;
    }

    public void setVal_igv(double val_igv) {
        this.val_igv = val_igv;
    }

    public double getValor_subtotal() {
        return valor_subtotal;
    }

    public void setValor_subtotal(double valor_subtotal) {
        this.valor_subtotal = valor_subtotal;
    }

    public double getValor_neto() {
        return valor_neto;
    }

    public void setValor_neto(double valor_neto) {
        this.valor_neto = valor_neto;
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

    public String getIdproveedor() {
        return idproveedor;
    }

    public void setIdproveedor(String idproveedor) {
        this.idproveedor = idproveedor;
    }

    public String getIddistrito() {
        return iddistrito;
    }

    public void setIddistrito(String iddistrito) {
        this.iddistrito = iddistrito;
    }

    public int getIddirproveedor() {
        return iddirproveedor;
    }

    public void setIddirproveedor(int iddirproveedor) {
        this.iddirproveedor = iddirproveedor;
    }

    public String getAtencion() {
        return atencion;
    }

    public void setAtencion(String atencion) {
        this.atencion = atencion;
    }

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdtiempoentrega() {
        return idtiempoentrega;
    }

    public void setIdtiempoentrega(String idtiempoentrega) {
        this.idtiempoentrega = idtiempoentrega;
    }

    public int getIddivisa() {
        return iddivisa;
    }

    public void setIddivisa(int iddivisa) {
        this.iddivisa = iddivisa;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public int getIdvendedor() {
        return idvendedor;
    }

    public void setIdvendedor(int idvendedor) {
        this.idvendedor = idvendedor;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public javax.swing.table.TableModel getDet_OrdenCompra() {
        return det_OrdenCompra;
    }

    public void setDet_OrdenCompra(javax.swing.table.TableModel det_OrdenCompra) {
        this.det_OrdenCompra = det_OrdenCompra;
    }

    public double getCantida() {
        return cantida;
    }

    public void setCantida(double cantida) {
        this.cantida = cantida;
    }

    public double getPrecio() {
        return precio;
    }

    public void setPrecio(double precio) {
        this.precio = precio;
    }

    public double getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public double getIgv() {
        return igv;
    }

    public void setIgv(double igv) {
        this.igv = igv;
    }
}
