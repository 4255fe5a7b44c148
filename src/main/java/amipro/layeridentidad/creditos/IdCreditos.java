package amipro.layeridentidad.creditos;

import utils.ModelClass;

/**
 * What the credit and account forms hand to their Log classes; so far the bank account of a client
 * or supplier (configuracion.numeros_cta) that frmInternalNrosCtasProveedores hands to
 * LogNroscuentas: op 1 inserts and op 2 updates the account idnumeros_cta; opRet is 1 after a
 * write that went through.
 */
public class IdCreditos {

    private String idnumeros_cta;
    private String idproveedor;
    private String idcliente;
    private int idbanco;
    private int idDivisa;
    private String numero;
    private String estado;
    private String idusuario;
    private String condicion = "";
    private int op;
    private int opRet;
    // a receivable (ventas.ctas_xcobrar) with its instalments: the refinancing and rescheduling dialogs
    private String idcuenta_xcobrar;
    private String idcuota;
    private String idfacturacion;
    private String fecha_emision;
    private String fecha_caducidad;
    private double monto_cuota;
    private double recargo;
    private int idprocredito;
    private int meses_pago_interes;
    private int intervalo_cuotas;
    private int periodo_pagos;
    private double tasa_interes;
    private double capital;
    private double importe_mensual;
    private double amortizacion;
    private ModelClass ModelCreditos;
    private ModelClass ModelDetalle;

    public String getIdnumeros_cta() {
        return idnumeros_cta;
    }

    public void setIdnumeros_cta(String idnumeros_cta) {
        this.idnumeros_cta = idnumeros_cta;
    }

    public String getIdproveedor() {
        return idproveedor;
    }

    public void setIdproveedor(String idproveedor) {
        this.idproveedor = idproveedor;
    }

    public String getIdcliente() {
        return idcliente;
    }

    public void setIdcliente(String idcliente) {
        this.idcliente = idcliente;
    }

    public int getIdbanco() {
        return idbanco;
    }

    public void setIdbanco(int idbanco) {
        this.idbanco = idbanco;
    }

    public int getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(int idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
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

    public String getIdcuenta_xcobrar() {
        return idcuenta_xcobrar;
    }

    public void setIdcuenta_xcobrar(String idcuenta_xcobrar) {
        this.idcuenta_xcobrar = idcuenta_xcobrar;
    }

    public String getIdcuota() {
        return idcuota;
    }

    public void setIdcuota(String idcuota) {
        this.idcuota = idcuota;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getFecha_emision() {
        return fecha_emision;
    }

    public void setFecha_emision(String fecha_emision) {
        this.fecha_emision = fecha_emision;
    }

    public String getFecha_caducidad() {
        return fecha_caducidad;
    }

    public void setFecha_caducidad(String fecha_caducidad) {
        this.fecha_caducidad = fecha_caducidad;
    }

    public double getMonto_cuota() {
        return monto_cuota;
    }

    public void setMonto_cuota(double monto_cuota) {
        this.monto_cuota = monto_cuota;
    }

    public double getRecargo() {
        return recargo;
    }

    public void setRecargo(double recargo) {
        this.recargo = recargo;
    }

    public int getIdprocredito() {
        return idprocredito;
    }

    public void setIdprocredito(int idprocredito) {
        this.idprocredito = idprocredito;
    }

    public int getMeses_pago_interes() {
        return meses_pago_interes;
    }

    public void setMeses_pago_interes(int meses_pago_interes) {
        this.meses_pago_interes = meses_pago_interes;
    }

    public int getIntervalo_cuotas() {
        return intervalo_cuotas;
    }

    public void setIntervalo_cuotas(int intervalo_cuotas) {
        this.intervalo_cuotas = intervalo_cuotas;
    }

    public int getPeriodo_pagos() {
        return periodo_pagos;
    }

    public void setPeriodo_pagos(int periodo_pagos) {
        this.periodo_pagos = periodo_pagos;
    }

    public double getTasa_interes() {
        return tasa_interes;
    }

    public void setTasa_interes(double tasa_interes) {
        this.tasa_interes = tasa_interes;
    }

    public double getCapital() {
        return capital;
    }

    public void setCapital(double capital) {
        this.capital = capital;
    }

    public double getImporte_mensual() {
        return importe_mensual;
    }

    public void setImporte_mensual(double importe_mensual) {
        this.importe_mensual = importe_mensual;
    }

    public double getAmortizacion() {
        return amortizacion;
    }

    public void setAmortizacion(double amortizacion) {
        this.amortizacion = amortizacion;
    }

    public ModelClass getModelCreditos() {
        return ModelCreditos;
    }

    public void setModelCreditos(ModelClass ModelCreditos) {
        this.ModelCreditos = ModelCreditos;
    }

    public ModelClass getModelDetalle() {
        return ModelDetalle;
    }

    public void setModelDetalle(ModelClass ModelDetalle) {
        this.ModelDetalle = ModelDetalle;
    }
}
