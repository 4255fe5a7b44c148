/*
 * Carries one product's data, together with the warehouse list, the opening balance and a
 * migration grid, between the screens and the code that stores it. Every field is read and written
 * only through a plain getter and setter with no checks, so values arrive exactly as the caller
 * set them. The two ModelClass grids travel by reference: each getter returns the same object its
 * setter stored, not a copy. Text fields and the BigDecimal balance start as null, numbers as 0,
 * and condicion as the empty string.
 */
package amipro.layeridentidad.configuracion;

import utils.ModelClass;

/**
 * A product (configuracion.producto) as the forms hand it to LogProducto. Flags are "1" or "0"; op 1 adds, op 2 changes; modelAlm lists in column 0 the warehouses that a new product is registered in; condicion is the WHERE/ORDER part of a query; opRet is 1 when a write went through.
 */
public class IdProducto {

    /**
     * Empty rather than null, so adding it to query text contributes nothing when no condition is
     * given.
     */
    private String condicion = "";
    /**
     * Both start at 0, a value that matches neither op code in the class comment and not the
     * success value of opRet.
     */
    private int op;
    private int opRet;
    /**
     * The product key is text, so leading zeros and letters are kept exactly as entered.
     */
    private String idProducto;
    private String descripcion;
    private String descripcion_larga;
    /**
     * An int that defaults to 0, so an unset combo and a combo with id 0 look the same to a
     * reader.
     */
    private int idCombo;
    private String minicodigo;
    /**
     * These flag fields are Strings, so null, "" and the flag texts all stay distinct; comparing
     * them needs equals(), not ==.
     */
    private String inc_serie;
    private String inc_barra;
    private String codbar;
    private String prod_serv;
    private String estado;
    private String generico;
    /**
     * impuesto and porcent_igv, the latter at the end of this list, are separate doubles; setting
     * one does not change the other.
     */
    private double impuesto;
    private String partida_arancelaria;
    private String ubica_almacen;
    private String pide_objetivos;
    private String obs_compra;
    private String obs_venta;
    private String controla_stock;
    private String dev_envaces;
    private String reintegro_tributario;
    private String perecible;
    private String vende_pack;
    private String sujeto_persepcion;
    private String idusuario;
    /**
     * Creation date kept as plain text with no parsing in this class.
     */
    private String fec_creacion;
    /**
     * Primitive int starting at 0; the balance fields further down are tied to this warehouse.
     */
    private int idalmacen;
    /**
     * Null until setModelAlm runs; the grid is shared with whoever set it rather than copied.
     */
    private ModelClass modelAlm;
    private double porcent_igv;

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

    public String getIdProducto() {
        return idProducto;
    }

    public void setIdProducto(String idProducto) {
        this.idProducto = idProducto;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getDescripcion_larga() {
        return descripcion_larga;
    }

    public void setDescripcion_larga(String descripcion_larga) {
        this.descripcion_larga = descripcion_larga;
    }

    public int getIdCombo() {
        return idCombo;
    }

    public void setIdCombo(int idCombo) {
        this.idCombo = idCombo;
    }

    public String getMinicodigo() {
        return minicodigo;
    }

    public void setMinicodigo(String minicodigo) {
        this.minicodigo = minicodigo;
    }

    public String getInc_serie() {
        return inc_serie;
    }

    public void setInc_serie(String inc_serie) {
        this.inc_serie = inc_serie;
    }

    public String getInc_barra() {
        return inc_barra;
    }

    public void setInc_barra(String inc_barra) {
        this.inc_barra = inc_barra;
    }

    public String getCodbar() {
        return codbar;
    }

    public void setCodbar(String codbar) {
        this.codbar = codbar;
    }

    public String getProd_serv() {
        return prod_serv;
    }

    public void setProd_serv(String prod_serv) {
        this.prod_serv = prod_serv;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getGenerico() {
        return generico;
    }

    public void setGenerico(String generico) {
        this.generico = generico;
    }

    public double getImpuesto() {
        return impuesto;
    }

    public void setImpuesto(double impuesto) {
        this.impuesto = impuesto;
    }

    public String getPartida_arancelaria() {
        return partida_arancelaria;
    }

    public void setPartida_arancelaria(String partida_arancelaria) {
        this.partida_arancelaria = partida_arancelaria;
    }

    public String getUbica_almacen() {
        return ubica_almacen;
    }

    public void setUbica_almacen(String ubica_almacen) {
        this.ubica_almacen = ubica_almacen;
    }

    public String getPide_objetivos() {
        return pide_objetivos;
    }

    public void setPide_objetivos(String pide_objetivos) {
        this.pide_objetivos = pide_objetivos;
    }

    public String getObs_compra() {
        return obs_compra;
    }

    public void setObs_compra(String obs_compra) {
        this.obs_compra = obs_compra;
    }

    public String getObs_venta() {
        return obs_venta;
    }

    public void setObs_venta(String obs_venta) {
        this.obs_venta = obs_venta;
    }

    public String getControla_stock() {
        return controla_stock;
    }

    public void setControla_stock(String controla_stock) {
        this.controla_stock = controla_stock;
    }

    public String getDev_envaces() {
        return dev_envaces;
    }

    public void setDev_envaces(String dev_envaces) {
        this.dev_envaces = dev_envaces;
    }

    public String getReintegro_tributario() {
        return reintegro_tributario;
    }

    public void setReintegro_tributario(String reintegro_tributario) {
        this.reintegro_tributario = reintegro_tributario;
    }

    public String getPerecible() {
        return perecible;
    }

    public void setPerecible(String perecible) {
        this.perecible = perecible;
    }

    public String getVende_pack() {
        return vende_pack;
    }

    public void setVende_pack(String vende_pack) {
        this.vende_pack = vende_pack;
    }

    public String getSujeto_persepcion() {
        return sujeto_persepcion;
    }

    public void setSujeto_persepcion(String sujeto_persepcion) {
        this.sujeto_persepcion = sujeto_persepcion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getFec_creacion() {
        return fec_creacion;
    }

    public void setFec_creacion(String fec_creacion) {
        this.fec_creacion = fec_creacion;
    }

    public int getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(int idalmacen) {
        this.idalmacen = idalmacen;
    }

    /** The initial balance of the product in the warehouse idalmacen (frmActualizaSaldos): unit, quantity, unit cost and value. */
    private String idunimed;
    /**
     * Null until set, so arithmetic on the getter's result needs a null check. BigDecimal keeps
     * decimal digits exact: 0.1 plus 0.2 gives exactly 0.3, where the double fields above give
     * 0.30000000000000004.
     */
    private java.math.BigDecimal stock;
    private java.math.BigDecimal costo;
    /**
     * Stored on its own, not derived here from stock and costo. With stock 10 and costo 2.50,
     * valor_inicial stays null unless the caller sets 25.00 itself.
     */
    private java.math.BigDecimal valor_inicial;

    public String getIdunimed() {
        return idunimed;
    }

    public void setIdunimed(String idunimed) {
        this.idunimed = idunimed;
    }

    public java.math.BigDecimal getStock() {
        return stock;
    }

    public void setStock(java.math.BigDecimal stock) {
        this.stock = stock;
    }

    public java.math.BigDecimal getCosto() {
        return costo;
    }

    public void setCosto(java.math.BigDecimal costo) {
        this.costo = costo;
    }

    public java.math.BigDecimal getValor_inicial() {
        return valor_inicial;
    }

    public void setValor_inicial(java.math.BigDecimal valor_inicial) {
        this.valor_inicial = valor_inicial;
    }

    public ModelClass getModelAlm() {
        return modelAlm;
    }

    /**
     * Stores the caller's grid object itself, so later edits to that grid show through
     * getModelAlm.
     */
    public void setModelAlm(ModelClass modelAlm) {
        this.modelAlm = modelAlm;
    }

    public double getPorcent_igv() {
        return porcent_igv;
    }

    /**
     * Stores any double as given, with no range check on the percentage.
     */
    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    /** The grid of products, stocks or prices that the migration screen read from a sheet. */
    private utils.ModelClass modelDetalle;

    /**
     * Returns the stored grid or null; the caller receives the shared object, not a copy.
     */
    public utils.ModelClass getModelDetalle() {
        return modelDetalle;
    }

    /**
     * Keeps a reference to the caller's grid; rows added to it afterwards are seen by later
     * readers.
     */
    public void setModelDetalle(utils.ModelClass modelDetalle) {
        this.modelDetalle = modelDetalle;
    }
}
