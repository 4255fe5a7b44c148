/*
 * A mutable bean that carries either a kardex query or an inventory count between a form and the
 * data layer. The query side is a single untyped list of values plus a condition string. The count
 * side is a set of plain header and line fields. Every accessor only stores or returns its field,
 * with no checks.
 */
package amipro.layeridentidad.almacen;

import java.util.ArrayList;

/**
 * An inventory query as the forms hand it to LogInventarios: params are the values of the
 * kardex (from, to, document type, state, the condition on the product and warehouse). An
 * inventory count (frmTomaInventario): its key (serie, numero, document type, warehouse), date,
 * header data and a line (item, product, unit); opRet is 1 once a write went through.
 */
public class IdInventario {

    /**
     * A raw ArrayList, so any object can go in and each element must be cast when read. The setter
     * keeps the list it is given, so later changes to that list show through, and params stays
     * null until set.
     */
    private ArrayList params;

    public ArrayList getParams() {
        return params;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }

    /**
     * The "" default means an unset filter appends nothing to a query string, instead of "null".
     */
    private String condicion = "";
    private String serie;
    private String numero;
    private String fecha;
    /**
     * anio and the int ids idalmacen, idtip_inv and item read 0 until set, so an unset value
     * cannot be told apart from a real 0.
     */
    private int anio;
    /**
     * A double, so an amount such as 10.10 is held only approximately.
     */
    private double imp_total;
    private String consolidado;
    private String idusuario;
    private String estado;
    private String referencia;
    private String idtipcomprobante;
    private String idtranzaccion;
    private int idalmacen;
    private int idtip_inv;
    private int item;
    private String idproducto;
    /**
     * The field name starts with a capital letter; its accessors getIdUnimed and setIdUnimed
     * follow that spelling.
     */
    private String IdUnimed;
    /**
     * A fresh object reads 0 here, meaning no write has gone through yet.
     */
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getAnio() {
        return anio;
    }

    public void setAnio(int anio) {
        this.anio = anio;
    }

    public double getImp_total() {
        return imp_total;
    }

    public void setImp_total(double imp_total) {
        this.imp_total = imp_total;
    }

    public String getConsolidado() {
        return consolidado;
    }

    public void setConsolidado(String consolidado) {
        this.consolidado = consolidado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getIdtipcomprobante() {
        return idtipcomprobante;
    }

    public void setIdtipcomprobante(String idtipcomprobante) {
        this.idtipcomprobante = idtipcomprobante;
    }

    public String getIdtranzaccion() {
        return idtranzaccion;
    }

    public void setIdtranzaccion(String idtranzaccion) {
        this.idtranzaccion = idtranzaccion;
    }

    public int getIdalmacen() {
        return idalmacen;
    }

    public void setIdalmacen(int idalmacen) {
        this.idalmacen = idalmacen;
    }

    public int getIdtip_inv() {
        return idtip_inv;
    }

    public void setIdtip_inv(int idtip_inv) {
        this.idtip_inv = idtip_inv;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    public String getIdUnimed() {
        return IdUnimed;
    }

    public void setIdUnimed(String IdUnimed) {
        this.IdUnimed = IdUnimed;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
