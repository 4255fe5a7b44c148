/*
 * Carries the values that several sales, cash, transfer, warranty and service screens pass along,
 * in one mutable bean. Each field has only a plain getter and setter, with no checks or copies, so
 * a ModelClass stored here is the same grid object the caller holds. The screens fill separate
 * subsets, and nothing here ties one subset to another. Unset references read null, and unset
 * primitives read 0 or false.
 */
package amipro.layeridentidad.ventas;

import utils.ModelClass;

/** The lines of a sales document and the serial numbers that go with them, as the grids hold them. */
public class IdDetalle {

    /**
     * The setter keeps the grid itself, so edits made to it after the set show through this
     * getter.
     */
    private ModelClass detalle;
    /**
     * Nothing here checks that its rows match the lines in detalle; the pairing is up to the
     * caller.
     */
    private ModelClass modelSeries;
    private ModelClass modelVales;
    /**
     * Defaults to 0, so an order counts as carrying vouchers only after a caller sets this to 1.
     */
    private int op9;

    public ModelClass getDetalle() {
        return detalle;
    }

    public void setDetalle(ModelClass detalle) {
        this.detalle = detalle;
    }

    public ModelClass getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(ModelClass modelSeries) {
        this.modelSeries = modelSeries;
    }

    /** The consumption vouchers of an order (frmPedidos.ModelVales); op9 1 says the order carries them. */
    public ModelClass getModelVales() {
        return modelVales;
    }

    public void setModelVales(ModelClass modelVales) {
        this.modelVales = modelVales;
    }

    /** The one line of a sundry income (caja.frmIngresosDiversos): warehouse, quantity, discount and points. */
    private int idalmacen;
    /**
     * Primitive doubles, so an unset quantity, discount or point total reads 0.0 rather than null.
     */
    private double cantida, porcent_desc, puntos;

    public int getIdalmacen() { return idalmacen; }
    public void setIdalmacen(int v) { idalmacen = v; }
    public double getCantida() { return cantida; }
    public void setCantida(double v) { cantida = v; }
    public double getPorcent_desc() { return porcent_desc; }
    public void setPorcent_desc(double v) { porcent_desc = v; }
    public double getPuntos() { return puntos; }
    public void setPuntos(double v) { puntos = v; }

    public int getOp9() {
        return op9;
    }

    public void setOp9(int op9) {
        this.op9 = op9;
    }

    /** A line changed for another (frmCambiarItem: the line's old and new product, unit, price type and list, its price) or moved (idTienda). */
    private String idProducto, idProducto_old, idUnimed, idUnimed_old, idtipos_precio, idtipos_precio_old, idTienda;
    /**
     * Old and new values come in pairs, and each starts null. Unboxing one that was never set
     * throws NullPointerException.
     */
    private Integer idlistaprecios, idlistaprecios_old, item;
    /**
     * A Double, so an unset price is null rather than 0.0. Test it for null before doing
     * arithmetic with it.
     */
    private Double precio;

    public String getIdProducto() { return idProducto; }
    public void setIdProducto(String v) { idProducto = v; }
    public String getIdProducto_old() { return idProducto_old; }
    public void setIdProducto_old(String v) { idProducto_old = v; }
    public String getIdUnimed() { return idUnimed; }
    public void setIdUnimed(String v) { idUnimed = v; }
    public String getIdUnimed_old() { return idUnimed_old; }
    public void setIdUnimed_old(String v) { idUnimed_old = v; }
    public String getIdtipos_precio() { return idtipos_precio; }
    public void setIdtipos_precio(String v) { idtipos_precio = v; }
    public String getIdtipos_precio_old() { return idtipos_precio_old; }
    public void setIdtipos_precio_old(String v) { idtipos_precio_old = v; }
    public Integer getIdlistaprecios() { return idlistaprecios; }
    public void setIdlistaprecios(Integer v) { idlistaprecios = v; }
    public Integer getIdlistaprecios_old() { return idlistaprecios_old; }
    public void setIdlistaprecios_old(Integer v) { idlistaprecios_old = v; }
    public Integer getItem() { return item; }
    public void setItem(Integer v) { item = v; }
    public Double getPrecio() { return precio; }
    public void setPrecio(Double v) { precio = v; }
    /**
     * Used here as the store that a moved line goes to. Read it together with idtransaccion below.
     */
    public String getIdTienda() { return idTienda; }
    public void setIdTienda(String v) { idTienda = v; }
    /** The transaction of the entry that a transfer makes in idTienda. */
    private String idtransaccion;
    public String getIdtransaccion() { return idtransaccion; }
    public void setIdtransaccion(String v) { idtransaccion = v; }
    /** A warranty claim's product, series, client, supplier and document (servicios.frmGestionGarantias), and a service
     * line's product, prices and technician (frmAddNuewItemServicio, frmListarItemsServicios); modelDetalle: the grid. */
    private String idSerie;
    public String getIdSerie() { return idSerie; }
    public void setIdSerie(String idSerie) { this.idSerie = idSerie; }
    private String idruta;
    public String getIdruta() { return idruta; }
    public void setIdruta(String idruta) { this.idruta = idruta; }
    private String idcliente;
    public String getIdcliente() { return idcliente; }
    public void setIdcliente(String idcliente) { this.idcliente = idcliente; }
    private String iddircliente;
    public String getIddircliente() { return iddircliente; }
    public void setIddircliente(String iddircliente) { this.iddircliente = iddircliente; }
    private String idproveedor;
    public String getIdproveedor() { return idproveedor; }
    public void setIdproveedor(String idproveedor) { this.idproveedor = idproveedor; }
    private String iddistrito;
    public String getIddistrito() { return iddistrito; }
    public void setIddistrito(String iddistrito) { this.iddistrito = iddistrito; }
    /**
     * An Integer, while idproveedor above is a String, so the two keys are compared and set in
     * different types.
     */
    private Integer iddirproveedor;
    public Integer getIddirproveedor() { return iddirproveedor; }
    public void setIddirproveedor(Integer iddirproveedor) { this.iddirproveedor = iddirproveedor; }
    private String anulado;
    public String getAnulado() { return anulado; }
    public void setAnulado(String anulado) { this.anulado = anulado; }
    private String idusuario;
    public String getIdusuario() { return idusuario; }
    public void setIdusuario(String idusuario) { this.idusuario = idusuario; }
    private String serie;
    public String getSerie() { return serie; }
    public void setSerie(String serie) { this.serie = serie; }
    private String correlativo;
    public String getCorrelativo() { return correlativo; }
    public void setCorrelativo(String correlativo) { this.correlativo = correlativo; }
    private String idTipComprobante;
    public String getIdTipComprobante() { return idTipComprobante; }
    public void setIdTipComprobante(String idTipComprobante) { this.idTipComprobante = idTipComprobante; }
    private ModelClass modelDetalle;
    public ModelClass getModelDetalle() { return modelDetalle; }
    public void setModelDetalle(ModelClass modelDetalle) { this.modelDetalle = modelDetalle; }
    /**
     * A boxed Double apart from the primitive cantida above, so an unset value here is null, not
     * 0.0.
     */
    private Double cantidad;
    public Double getCantidad() { return cantidad; }
    public void setCantidad(Double cantidad) { this.cantidad = cantidad; }
    /**
     * Both IGV fields are primitive and default to 0.0. Nothing here derives one from the other or
     * from subTotal.
     */
    private double val_igv;
    public double getVal_igv() { return val_igv; }
    public void setVal_igv(double val_igv) { this.val_igv = val_igv; }
    private double porcent_igv;
    public double getPorcent_igv() { return porcent_igv; }
    public void setPorcent_igv(double porcent_igv) { this.porcent_igv = porcent_igv; }
    /**
     * Primitive, unlike subTotal, total and importe_bruto, which are Doubles and stay null until
     * set.
     */
    private double descuento;
    public double getDescuento() { return descuento; }
    public void setDescuento(double descuento) { this.descuento = descuento; }
    private Double subTotal;
    public Double getSubTotal() { return subTotal; }
    public void setSubTotal(Double subTotal) { this.subTotal = subTotal; }
    private Double total;
    public Double getTotal() { return total; }
    public void setTotal(Double total) { this.total = total; }
    /**
     * Defaults to false. Nothing here keeps it in step with the String estado_det or anulado.
     */
    private boolean estate;
    public boolean isEstate() { return estate; }
    public void setEstate(boolean estate) { this.estate = estate; }
    private String idpersonal;
    public String getIdpersonal() { return idpersonal; }
    public void setIdpersonal(String idpersonal) { this.idpersonal = idpersonal; }
    private String idfacturacion;
    public String getIdfacturacion() { return idfacturacion; }
    public void setIdfacturacion(String idfacturacion) { this.idfacturacion = idfacturacion; }
    private Double importe_bruto;
    public Double getImporte_bruto() { return importe_bruto; }
    public void setImporte_bruto(Double importe_bruto) { this.importe_bruto = importe_bruto; }
    private String estado_det;
    public String getEstado_det() { return estado_det; }
    public void setEstado_det(String estado_det) { this.estado_det = estado_det; }
    /**
     * Apart from idlistaprecios above, and nothing here keeps the two equal.
     */
    private Integer lista;
    public Integer getLista() { return lista; }
    public void setLista(Integer lista) { this.lista = lista; }
}
