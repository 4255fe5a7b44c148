/*
 * Bundles one user's data in plain fields, each with a getter and a setter that read or replace it
 * directly, with no checks or conversion. Most values are Strings, flags included, so the text the
 * caller stores is the text the reader gets. Only idmenu, op, tipo and opRet are ints, and state
 * is a boolean. The grid fields hold the caller's own ModelClass and ListTableModel objects, not
 * copies. A fresh instance has condicion as an empty string, every other reference null, the ints
 * 0 and state false.
 */
package amipro.layeridentidad.seguridad;

import org.amipro.TableModel.ListTableModel;
import utils.ModelClass;

/**
 * A user as the security forms hand it to LogUsuarios: camp2 is the login name, camp1 the
 * password as StringEncrypter writes it, condicion the WHERE/ORDER part that a query appends;
 * tipo 3 asks LogUsuarios.getUsuarios for the users' session columns. User management fills the
 * rest: the user's columns of seguridad.usuarios (flags S/N, estado A or I, factura/boleta/recibo as
 * "TYPE,SERIES"), the rows of its cash boxes (modelCaja: 1 default, 2 box, 3 shift), warehouses
 * (modelAlmacen: 1 default, 2 warehouse) and rights (modelRoles: 0 right, 2 menu code; tblRoles:
 * every menu, 0 menu code), and idGenerico, the box or warehouse added alone. opRet is 1 after a
 * write that went through.
 */
public class IdUsuarios {

    /**
     * camp1 is stored exactly as passed; this class applies no encoding, so supplying the form the
     * reader needs is up to the caller.
     */
    private String camp1;
    private String camp2;
    /**
     * condicion starts as an empty string, so appending it to query text adds nothing when no
     * filter was set, where null would add the text "null"; setting it to null brings that back.
     */
    private String condicion = "";
    private String idusuario;
    /**
     * idmenu, op, tipo and opRet are ints, so an unset one reads 0 and can't be told apart from a
     * stored 0.
     */
    private int idmenu;
    /**
     * state is the only boolean field and starts false.
     */
    private boolean state;
    private int op;
    private String idpersonal;
    private String cargo;
    /**
     * online is a String here, while IdSeguridad keeps its online as a boolean.
     */
    private String online;
    private String idTienda;
    private String idSeriePedido;
    private String std_user;
    private String palabra;
    private String predeterminado;
    /**
     * estado is free text: nothing here limits it to a set of letters, so any value passes through
     * unchanged.
     */
    private String estado;
    private String serieComprobante;
    /**
     * cod_user and cod_usuario are separate fields; setting one leaves the other unchanged.
     */
    private String cod_user;
    private String cod_usuario;
    /**
     * aprobarCred through editar_cuotas are Strings, so an unset one is null rather than false; a
     * test written as "S".equals(flag) gives false for null, while flag.equals("S") throws
     * NullPointerException.
     */
    private String aprobarCred;
    private String genera_amortizaciones;
    private String genera_descargos;
    private String genera_anticipos;
    private String anula_cuotas;
    private String anula_pagos;
    private String anula_doc_ventas;
    private String editar_cuotas;
    private String nro_serie_doc;
    private String idTipComprobante;
    /**
     * factura, boleta and recibo each hold one combined String; this class never splits it into
     * its parts.
     */
    private String factura;
    private String boleta;
    private String recibo;
    private String idGenerico;
    private String idTurno;
    /**
     * fecha is text, so no date parsing or time zone is applied here; its format is whatever the
     * caller writes.
     */
    private String fecha;
    /**
     * The ModelClass fields keep the caller's objects themselves, so rows added after the set are
     * seen by the next get.
     */
    private ModelClass modelCaja;
    private ModelClass modelAlmacen;
    private ModelClass modelRoles;
    /**
     * tblRoles is a ListTableModel held apart from modelRoles; the two are set and read
     * separately.
     */
    private ListTableModel tblRoles;
    private int tipo;
    /**
     * opRet starts at 0 and changes only through setOpRet, so a 1 here always comes from an
     * explicit set.
     */
    private int opRet;

    /**
     * Each accessor below reads or writes its own field directly, with no side effects, so calls
     * may come in any order and the last set wins.
     */
    public String getCamp1() {
        return camp1;
    }

    public void setCamp1(String camp1) {
        this.camp1 = camp1;
    }

    public String getCamp2() {
        return camp2;
    }

    public void setCamp2(String camp2) {
        this.camp2 = camp2;
    }

    /**
     * getCondicion returns the empty string unless a setter stored something else, null included.
     */
    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public int getIdmenu() {
        return idmenu;
    }

    public void setIdmenu(int idmenu) {
        this.idmenu = idmenu;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getTipo() {
        return tipo;
    }

    public void setTipo(int tipo) {
        this.tipo = tipo;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdSeriePedido() {
        return idSeriePedido;
    }

    public void setIdSeriePedido(String idSeriePedido) {
        this.idSeriePedido = idSeriePedido;
    }

    public String getStd_user() {
        return std_user;
    }

    public void setStd_user(String std_user) {
        this.std_user = std_user;
    }

    public String getPalabra() {
        return palabra;
    }

    public void setPalabra(String palabra) {
        this.palabra = palabra;
    }

    public String getPredeterminado() {
        return predeterminado;
    }

    public void setPredeterminado(String predeterminado) {
        this.predeterminado = predeterminado;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getCod_user() {
        return cod_user;
    }

    public void setCod_user(String cod_user) {
        this.cod_user = cod_user;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getAprobarCred() {
        return aprobarCred;
    }

    public void setAprobarCred(String aprobarCred) {
        this.aprobarCred = aprobarCred;
    }

    public String getGenera_amortizaciones() {
        return genera_amortizaciones;
    }

    public void setGenera_amortizaciones(String genera_amortizaciones) {
        this.genera_amortizaciones = genera_amortizaciones;
    }

    public String getGenera_descargos() {
        return genera_descargos;
    }

    public void setGenera_descargos(String genera_descargos) {
        this.genera_descargos = genera_descargos;
    }

    public String getGenera_anticipos() {
        return genera_anticipos;
    }

    public void setGenera_anticipos(String genera_anticipos) {
        this.genera_anticipos = genera_anticipos;
    }

    public String getAnula_cuotas() {
        return anula_cuotas;
    }

    public void setAnula_cuotas(String anula_cuotas) {
        this.anula_cuotas = anula_cuotas;
    }

    public String getAnula_pagos() {
        return anula_pagos;
    }

    public void setAnula_pagos(String anula_pagos) {
        this.anula_pagos = anula_pagos;
    }

    public String getAnula_doc_ventas() {
        return anula_doc_ventas;
    }

    public void setAnula_doc_ventas(String anula_doc_ventas) {
        this.anula_doc_ventas = anula_doc_ventas;
    }

    public String getEditar_cuotas() {
        return editar_cuotas;
    }

    public void setEditar_cuotas(String editar_cuotas) {
        this.editar_cuotas = editar_cuotas;
    }

    public String getNro_serie_doc() {
        return nro_serie_doc;
    }

    public void setNro_serie_doc(String nro_serie_doc) {
        this.nro_serie_doc = nro_serie_doc;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getFactura() {
        return factura;
    }

    public void setFactura(String factura) {
        this.factura = factura;
    }

    public String getBoleta() {
        return boleta;
    }

    public void setBoleta(String boleta) {
        this.boleta = boleta;
    }

    public String getRecibo() {
        return recibo;
    }

    public void setRecibo(String recibo) {
        this.recibo = recibo;
    }

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public ModelClass getModelCaja() {
        return modelCaja;
    }

    public void setModelCaja(ModelClass modelCaja) {
        this.modelCaja = modelCaja;
    }

    public ModelClass getModelAlmacen() {
        return modelAlmacen;
    }

    public void setModelAlmacen(ModelClass modelAlmacen) {
        this.modelAlmacen = modelAlmacen;
    }

    public ModelClass getModelRoles() {
        return modelRoles;
    }

    public void setModelRoles(ModelClass modelRoles) {
        this.modelRoles = modelRoles;
    }

    public ListTableModel getTblRoles() {
        return tblRoles;
    }

    public void setTblRoles(ListTableModel tblRoles) {
        this.tblRoles = tblRoles;
    }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }
}
