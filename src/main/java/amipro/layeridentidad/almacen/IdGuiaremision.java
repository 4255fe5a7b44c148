package amipro.layeridentidad.almacen;

/**
 * A remission or transfer guide (almacen.guiaremision) as the forms hand it to LogGuiaremision:
 * condicion is the WHERE/ORDER part of a query.
 */
public class IdGuiaremision {

    private String condicion = "";
    private String idGuia;
    private String estado;
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public String getIdGuia() {
        return idGuia;
    }

    public void setIdGuia(String idGuia) {
        this.idGuia = idGuia;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    // a dispatch guide as almacen.frmDespachos fills it (LogGuiaremision.GrabardesPachos); op 1 new, 2 change idGenerico
    private String fecha_emision, fec_inicio_traslado, serie, nrocomprobante, idmotivo, idpersonal, idtransportista, idTipComprobante, idformapago, idruta, idcliente, iddircliente, idmovimiento, idusuario, direc_partida, idfacturacion, idGenerico, idTienda, anulado, idtransaccion;
    private double importe_bruto, tot_dscto, subTotal, igv, total;
    private int idtipocambio, idDivisa, idtipventa, op, op1, op3;

    public String getFecha_emision() { return fecha_emision; }
    public void setFecha_emision(String v) { fecha_emision = v; }
    public String getFec_inicio_traslado() { return fec_inicio_traslado; }
    public void setFec_inicio_traslado(String v) { fec_inicio_traslado = v; }
    public String getSerie() { return serie; }
    public void setSerie(String v) { serie = v; }
    public String getNrocomprobante() { return nrocomprobante; }
    public void setNrocomprobante(String v) { nrocomprobante = v; }
    public String getIdmotivo() { return idmotivo; }
    public void setIdmotivo(String v) { idmotivo = v; }
    public String getIdpersonal() { return idpersonal; }
    public void setIdpersonal(String v) { idpersonal = v; }
    public String getIdtransportista() { return idtransportista; }
    public void setIdtransportista(String v) { idtransportista = v; }
    public String getIdTipComprobante() { return idTipComprobante; }
    public void setIdTipComprobante(String v) { idTipComprobante = v; }
    public String getIdformapago() { return idformapago; }
    public void setIdformapago(String v) { idformapago = v; }
    public String getIdruta() { return idruta; }
    public void setIdruta(String v) { idruta = v; }
    public String getIdcliente() { return idcliente; }
    public void setIdcliente(String v) { idcliente = v; }
    public String getIddircliente() { return iddircliente; }
    public void setIddircliente(String v) { iddircliente = v; }
    public String getIdmovimiento() { return idmovimiento; }
    public void setIdmovimiento(String v) { idmovimiento = v; }
    public String getIdusuario() { return idusuario; }
    public void setIdusuario(String v) { idusuario = v; }
    public String getDirec_partida() { return direc_partida; }
    public void setDirec_partida(String v) { direc_partida = v; }
    public String getIdfacturacion() { return idfacturacion; }
    public void setIdfacturacion(String v) { idfacturacion = v; }
    public String getIdGenerico() { return idGenerico; }
    public void setIdGenerico(String v) { idGenerico = v; }
    public String getIdTienda() { return idTienda; }
    public void setIdTienda(String v) { idTienda = v; }
    public String getAnulado() { return anulado; }
    public void setAnulado(String v) { anulado = v; }
    public String getIdtransaccion() { return idtransaccion; }
    public void setIdtransaccion(String v) { idtransaccion = v; }
    public double getImporte_bruto() { return importe_bruto; }
    public void setImporte_bruto(double v) { importe_bruto = v; }
    public double getTot_dscto() { return tot_dscto; }
    public void setTot_dscto(double v) { tot_dscto = v; }
    public double getSubTotal() { return subTotal; }
    public void setSubTotal(double v) { subTotal = v; }
    public double getIgv() { return igv; }
    public void setIgv(double v) { igv = v; }
    public double getTotal() { return total; }
    public void setTotal(double v) { total = v; }
    public int getIdtipocambio() { return idtipocambio; }
    public void setIdtipocambio(int v) { idtipocambio = v; }
    public int getIdDivisa() { return idDivisa; }
    public void setIdDivisa(int v) { idDivisa = v; }
    public int getIdtipventa() { return idtipventa; }
    public void setIdtipventa(int v) { idtipventa = v; }
    public int getOp() { return op; }
    public void setOp(int v) { op = v; }
    public int getOp1() { return op1; }
    public void setOp1(int v) { op1 = v; }
    public int getOp3() { return op3; }
    public void setOp3(int v) { op3 = v; }

    public int getOpRet() {
        return opRet;
    }

    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    /**
     * A transfer guide as frmTransferencias saves it (LogTransferencias.Insertar): op 1 new, 2 the guide
     * idGenerico changed; origen and destino are the warehouses, idTienda the issuing store; serie_ref
     * and correlativo number the entry in the destination store.
     */
    private String direc_llegada;
    private String origen;
    private String destino;
    private String serie_ref;
    private String correlativo;

    public String getDirec_llegada() { return direc_llegada; }
    public void setDirec_llegada(String v) { direc_llegada = v; }
    public String getOrigen() { return origen; }
    public void setOrigen(String v) { origen = v; }
    public String getDestino() { return destino; }
    public void setDestino(String v) { destino = v; }
    public String getSerie_ref() { return serie_ref; }
    public void setSerie_ref(String v) { serie_ref = v; }
    public String getCorrelativo() { return correlativo; }
    public void setCorrelativo(String v) { correlativo = v; }
}
