/*
 * Carries the values that the service screens pass along, in private fields with plain getters and
 * setters and no other logic. One class serves several records, so a caller fills only the fields
 * its record uses and leaves the rest at their defaults. Those defaults are null for the Strings
 * and params, empty text for condicion, 0 for op and opRet, and false for the four item-kind
 * flags. Each setter keeps the exact reference it is given, with no copy and no check.
 */
package amipro.layeridentidad.servicios;

import java.util.ArrayList;

/**
 * What the service screens hand to LogServicios and LogSoluciones: a fault, a solution or a
 * service inventory item (idGenerico is its code); a service order's line (idservicio, anio,
 * idmes, line idGenerico) or one of its works (idservicio is then the work's id). op 1 inserts, op 2
 * updates, op 3 deletes; condicion is the WHERE/ORDER part of a query; opRet is 1 after a write
 * that went through; params are the arguments of a listing (cur_listarservicios).
 */
public class IdServicios {

    /**
     * Holds a different key for each record kind: a fault's, solution's or item's own code, or a
     * line's number within an order.
     */
    private String idGenerico;
    private String nombre;
    private String estado;
    private String idusuario;
    private String idfalla;
    private String idsolucion;
    /**
     * Holds a service order's id for an order line, but the work's own id when the record is a
     * work, so its meaning depends on what the caller is saving.
     */
    private String idservicio;
    private String anio;
    private String idmes;
    private String idpersonal;
    private String observaciones;
    private String informe;
    private String fec_terminado;
    private String fecha_entrega;
    private String serv_garantia;
    private String entregado_por;
    private String cantidad;
    /**
     * Starts as empty text rather than null, so appending it to a query before any set adds
     * nothing.
     */
    private String condicion = "";
    /**
     * A raw ArrayList, so the compiler does not check element types. It is null until set, and
     * since the setter keeps the caller's list itself, later changes the caller makes to that list
     * show through here.
     */
    private ArrayList params;
    /**
     * Defaults to 0, which matches none of the values 1, 2 or 3 above.
     */
    private int op;
    /**
     * Starts at 0 and is never reset here, so read it only after the write that sets it.
     */
    private int opRet;

    public String getIdGenerico() {
        return idGenerico;
    }

    public void setIdGenerico(String idGenerico) {
        this.idGenerico = idGenerico;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIdfalla() {
        return idfalla;
    }

    public void setIdfalla(String idfalla) {
        this.idfalla = idfalla;
    }

    public String getIdsolucion() {
        return idsolucion;
    }

    public void setIdsolucion(String idsolucion) {
        this.idsolucion = idsolucion;
    }

    public String getIdservicio() {
        return idservicio;
    }

    public void setIdservicio(String idservicio) {
        this.idservicio = idservicio;
    }

    public String getAnio() {
        return anio;
    }

    public void setAnio(String anio) {
        this.anio = anio;
    }

    public String getIdmes() {
        return idmes;
    }

    public void setIdmes(String idmes) {
        this.idmes = idmes;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getInforme() {
        return informe;
    }

    public void setInforme(String informe) {
        this.informe = informe;
    }

    public String getFec_terminado() {
        return fec_terminado;
    }

    public void setFec_terminado(String fec_terminado) {
        this.fec_terminado = fec_terminado;
    }

    public String getFecha_entrega() {
        return fecha_entrega;
    }

    public void setFecha_entrega(String fecha_entrega) {
        this.fecha_entrega = fecha_entrega;
    }

    public String getServ_garantia() {
        return serv_garantia;
    }

    public void setServ_garantia(String serv_garantia) {
        this.serv_garantia = serv_garantia;
    }

    public String getEntregado_por() {
        return entregado_por;
    }

    public void setEntregado_por(String entregado_por) {
        this.entregado_por = entregado_por;
    }

    public String getCantidad() {
        return cantidad;
    }

    public void setCantidad(String cantidad) {
        this.cantidad = cantidad;
    }

    public ArrayList getParams() {
        return params;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }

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

    /** A product line of a service order (servicios.det_items_servicio): its store, item number and kind (spare part, accessory, lubricant, service). */
    private String idTienda;
    /**
     * Unrelated to idservicio and the order keys above; a line record fills both.
     */
    public String getIdTienda() { return idTienda; }
    public void setIdTienda(String idTienda) { this.idTienda = idTienda; }
    private String item;
    public String getItem() { return item; }
    public void setItem(String item) { this.item = item; }
    /**
     * The four kind flags start false, and nothing here keeps them exclusive, so one, several or
     * none of them can be true at once.
     */
    private boolean repuesto;
    public boolean isRepuesto() { return repuesto; }
    public void setRepuesto(boolean repuesto) { this.repuesto = repuesto; }
    private boolean accesorio;
    public boolean isAccesorio() { return accesorio; }
    public void setAccesorio(boolean accesorio) { this.accesorio = accesorio; }
    private boolean lubricante;
    public boolean isLubricante() { return lubricante; }
    public void setLubricante(boolean lubricante) { this.lubricante = lubricante; }
    private boolean servicio;
    public boolean isServicio() { return servicio; }
    public void setServicio(boolean servicio) { this.servicio = servicio; }
}
