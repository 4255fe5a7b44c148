/*
 * Carries one sale's data between the sales screens and the data layer as a mutable holder that
 * adds its own fields to those of IdMovimientosCaja. Every method here only stores or returns a
 * field, with no checks and no derived values. Callers fill in what their operation needs through
 * the setters, pass the object on, and read results such as opRet back from the same instance, so
 * one object serves as both request and reply. Object fields start as null and numbers as zero,
 * except condicion, which starts empty.
 */
package amipro.layeridentidad.ventas;

import java.util.ArrayList;

import utils.ModelClass;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query. opRet is 1 once the Log class's write went through. A sale is a cash
 * movement too: the cash screens hand one to the movements' queries (LogMovimientosCaja) in a
 * variable of that type.
 */
public class IdFacturacion extends amipro.layeridentidad.operaciones.IdMovimientosCaja {

    /**
     * Because it starts empty rather than null, getCondicion returns a usable string even when no
     * filter was set; only an explicit setCondicion(null) brings null back.
     */
    private String condicion = "";
    /**
     * Held by reference: neither accessor copies the table, so rows the screen adds or edits after
     * setModeloKdx are what getModeloKdx returns later.
     */
    private javax.swing.table.DefaultTableModel modeloKdx;
    private String fec_inicio;
    private String fec_caduca;
    /**
     * A raw ArrayList, so the compiler checks neither what goes in nor what comes out; whoever
     * reads getParams must cast each element to the type the writer stored, and a wrong cast fails
     * only at run time with ClassCastException.
     */
    private java.util.ArrayList params;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    private String idfacturacion;
    private String idusuario;
    /**
     * As an int it starts at 0, which reads as no successful write; nothing here resets it, so a
     * reused instance keeps the last result until setOpRet is called again.
     */
    private int opRet;

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /** A serial number in stock (almacen.series_productos.idserie) that the series report drops. */
    private String idGenerico;

    public String getIdGenerico() { return idGenerico; }

    public void setIdGenerico(String idGenerico) { this.idGenerico = idGenerico; }

    /** A sale's line moved from one warehouse to another with a new quantity (frmCambiarItem). */
    private Integer idalmacen_old, idalmacen_new, cantidad;

    /**
     * These are boxed Integers, so an unset one is null; unboxing it into an int, as in int n =
     * getCantidad(), throws NullPointerException, so readers should test for null unless the
     * screen set all three.
     */
    public Integer getIdalmacen_old() { return idalmacen_old; }
    public void setIdalmacen_old(Integer v) { idalmacen_old = v; }
    public Integer getIdalmacen_new() { return idalmacen_new; }
    public void setIdalmacen_new(Integer v) { idalmacen_new = v; }
    public Integer getCantidad() { return cantidad; }
    public void setCantidad(Integer v) { cantidad = v; }

    /**
     * Dates travel as plain text; nothing here parses or checks their format, so a malformed value
     * is only noticed where it is finally used.
     */
    public String getFec_inicio() {
        return fec_inicio;
    }

    public void setFec_inicio(String fec_inicio) {
        this.fec_inicio = fec_inicio;
    }

    public String getFec_caduca() {
        return fec_caduca;
    }

    public void setFec_caduca(String fec_caduca) {
        this.fec_caduca = fec_caduca;
    }

    /**
     * Returns the stored list itself, so anything a reader adds or removes is seen through every
     * other reference to that same list.
     */
    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    /** The kardex rows (frmStokporAlmacen) whose last balances become the warehouses' stock. */
    public javax.swing.table.DefaultTableModel getModeloKdx() {
        return modeloKdx;
    }

    public void setModeloKdx(javax.swing.table.DefaultTableModel modeloKdx) {
        this.modeloKdx = modeloKdx;
    }

    /** The grid of sales headers that the migration screen read from a sheet. */
    private utils.ModelClass detalle;

    public utils.ModelClass getDetalle() {
        return detalle;
    }

    public void setDetalle(utils.ModelClass detalle) {
        this.detalle = detalle;
    }

    /** The issue date of a document exchanged for another (frmCajeDocumento), as timestamp text. */
    private String fecha;

    /**
     * Kept as text like the other dates in this class; no conversion to a date or timestamp type
     * happens here.
     */
    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    private String idTienda;

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    /**
     * The int and double fields below start at 0 and 0.0, so a holder that was never filled still
     * returns numbers rather than null; idTipoOperacion is an Integer, so it returns null instead.
     */
    private int op1;
    private String idrutaCli;
    private double monto_igv;
    private String facturado;
    private String impreso;
    private int nro_impresiones;
    private String estado_credito;
    /**
     * porcent_igv, porcent_dscto and monto_igv are stored independently; nothing here computes one
     * from another, so keeping them consistent is up to whoever sets them.
     */
    private double porcent_igv;
    private double porcent_dscto;
    private String idcliente;
    private String iddircliente;
    private Integer idTipoOperacion;
    /**
     * modelDetalle and modelSeries, like detalle, are held by reference, so later changes to the
     * caller's grids show through the getters.
     */
    private utils.ModelClass modelDetalle;
    private String idfact_referencia;
    private String dscto_nc;
    private String dev_nc;
    private utils.ModelClass modelSeries;
    private int op4;
    private int op2;
    private int op3;
    private ArrayList idGuiaArray;
    private String aprobado;
    private String id_CodServicio;
    private String id_TiendaServ;

    public int getOp1() {
        return op1;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public String getIdrutaCli() {
        return idrutaCli;
    }

    public void setIdrutaCli(String idrutaCli) {
        this.idrutaCli = idrutaCli;
    }

    public double getMonto_igv() {
        return monto_igv;
    }

    public void setMonto_igv(double monto_igv) {
        this.monto_igv = monto_igv;
    }

    public String getFacturado() {
        return facturado;
    }

    public void setFacturado(String facturado) {
        this.facturado = facturado;
    }

    public String getImpreso() {
        return impreso;
    }

    public void setImpreso(String impreso) {
        this.impreso = impreso;
    }

    public int getNro_impresiones() {
        return nro_impresiones;
    }

    public void setNro_impresiones(int nro_impresiones) {
        this.nro_impresiones = nro_impresiones;
    }

    public String getEstado_credito() {
        return estado_credito;
    }

    public void setEstado_credito(String estado_credito) {
        this.estado_credito = estado_credito;
    }

    public double getPorcent_igv() {
        return porcent_igv;
    }

    public void setPorcent_igv(double porcent_igv) {
        this.porcent_igv = porcent_igv;
    }

    public double getPorcent_dscto() {
        return porcent_dscto;
    }

    public void setPorcent_dscto(double porcent_dscto) {
        this.porcent_dscto = porcent_dscto;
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

    public Integer getIdTipoOperacion() {
        return idTipoOperacion;
    }

    public void setIdTipoOperacion(Integer idTipoOperacion) {
        this.idTipoOperacion = idTipoOperacion;
    }

    public utils.ModelClass getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(utils.ModelClass modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getIdfact_referencia() {
        return idfact_referencia;
    }

    public void setIdfact_referencia(String idfact_referencia) {
        this.idfact_referencia = idfact_referencia;
    }

    public String getDscto_nc() {
        return dscto_nc;
    }

    public void setDscto_nc(String dscto_nc) {
        this.dscto_nc = dscto_nc;
    }

    public String getDev_nc() {
        return dev_nc;
    }

    public void setDev_nc(String dev_nc) {
        this.dev_nc = dev_nc;
    }

    public utils.ModelClass getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(utils.ModelClass modelSeries) {
        this.modelSeries = modelSeries;
    }

    public void setOp4(int op4) {
        this.op4 = op4;
    }

    public void setOp2(int op2) {
        this.op2 = op2;
    }

    public int getOp2() {
        return op2;
    }

    public void setOp3(int op3) {
        this.op3 = op3;
    }

    public void setIdGuiaArray(ArrayList idGuiaArray) {
        this.idGuiaArray = idGuiaArray;
    }

    public void setAprobado(String aprobado) {
        this.aprobado = aprobado;
    }

    public void setId_CodServicio(String id_CodServicio) {
        this.id_CodServicio = id_CodServicio;
    }
    public String getId_CodServicio() {
        return id_CodServicio;
    }

    public void setId_TiendaServ(String id_TiendaServ) {
        this.id_TiendaServ = id_TiendaServ;
    }

    /** The sale's payment form (its code) and kind (1 contado, 2 credito, 3 separacion). */
    private String idFormaPago;
    /**
     * Left unset, idtipventa stays 0, which matches none of the three kinds, so a reader can tell
     * a sale whose kind was never given.
     */
    private int idtipventa;

    public String getIdFormaPago() { return idFormaPago; }
    public void setIdFormaPago(String v) { idFormaPago = v; }
    public int getIdtipventa() { return idtipventa; }
    public void setIdtipventa(int v) { idtipventa = v; }
}
