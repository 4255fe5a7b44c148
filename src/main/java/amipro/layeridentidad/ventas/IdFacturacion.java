package amipro.layeridentidad.ventas;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query. opRet is 1 once the Log class's write went through.
 */
public class IdFacturacion {

    private String condicion = "";
    private String fec_inicio;
    private String fec_caduca;
    private java.util.ArrayList params;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    private String idfacturacion;
    private String idusuario;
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

    public java.util.ArrayList getParams() {
        return params;
    }

    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    private int op;
    private int op1;
    private String idrutaCli;
    private String fecha_mov;
    private double monto_igv;
    private double monto_subtotal;
    private double monto_total;
    private String serie_documento;
    private String nro_documento;
    private String idTienda;
    private String estado;
    private String anulado;
    private String facturado;
    private String impreso;
    private int nro_impresiones;
    private Integer idDivisa;
    private Integer idtipocambio;
    private String idtransaccion;
    private String estado_credito;
    private int dias_credito;
    private double porcent_igv;
    private double porcent_dscto;
    private String idcliente;
    private String iddircliente;
    private String idpersonal;
    private Integer idTipoOperacion;
    private utils.ModelClass modelDetalle;
    private String idfact_referencia;
    private String dscto_nc;
    private String dev_nc;
    private utils.ModelClass modelMov;
    private utils.ModelClass modelSeries;
    private String glosa;
    private String idMovretorno;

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

    public String getIdrutaCli() {
        return idrutaCli;
    }

    public void setIdrutaCli(String idrutaCli) {
        this.idrutaCli = idrutaCli;
    }

    public String getFecha_mov() {
        return fecha_mov;
    }

    public void setFecha_mov(String fecha_mov) {
        this.fecha_mov = fecha_mov;
    }

    public double getMonto_igv() {
        return monto_igv;
    }

    public void setMonto_igv(double monto_igv) {
        this.monto_igv = monto_igv;
    }

    public double getMonto_subtotal() {
        return monto_subtotal;
    }

    public void setMonto_subtotal(double monto_subtotal) {
        this.monto_subtotal = monto_subtotal;
    }

    public double getMonto_total() {
        return monto_total;
    }

    public void setMonto_total(double monto_total) {
        this.monto_total = monto_total;
    }

    public String getSerie_documento() {
        return serie_documento;
    }

    public void setSerie_documento(String serie_documento) {
        this.serie_documento = serie_documento;
    }

    public String getNro_documento() {
        return nro_documento;
    }

    public void setNro_documento(String nro_documento) {
        this.nro_documento = nro_documento;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getAnulado() {
        return anulado;
    }

    public void setAnulado(String anulado) {
        this.anulado = anulado;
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

    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
    }

    public Integer getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(Integer idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getIdtransaccion() {
        return idtransaccion;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public String getEstado_credito() {
        return estado_credito;
    }

    public void setEstado_credito(String estado_credito) {
        this.estado_credito = estado_credito;
    }

    public int getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(int dias_credito) {
        this.dias_credito = dias_credito;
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

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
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

    public utils.ModelClass getModelMov() {
        return modelMov;
    }

    public void setModelMov(utils.ModelClass modelMov) {
        this.modelMov = modelMov;
    }

    public utils.ModelClass getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(utils.ModelClass modelSeries) {
        this.modelSeries = modelSeries;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }
}
