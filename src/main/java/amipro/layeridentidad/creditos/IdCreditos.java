/*
 * Bundles in one mutable object the values that the bank-account, credit, instalment, document and
 * opening-balance screens pass to their Log classes. Each caller fills only the fields its action
 * uses and leaves the rest at their defaults. Every field is private. Its setter stores the value
 * as given and, where a getter exists, the getter returns that same value or reference with no
 * validation or conversion. Reference-typed fields start as null and primitives at 0 or false;
 * condicion, which starts as an empty String, is the one exception. opRet and idMovretorno are
 * plain fields on the same instance, so any result placed in them is read from the object the
 * caller passed in.
 */
package amipro.layeridentidad.creditos;

import utils.ModelClass;

/**
 * What the credit and account forms hand to their Log classes: the bank account of a client
 * or supplier (configuracion.numeros_cta) that frmInternalNrosCtasProveedores hands to
 * LogNroscuentas: op 1 inserts and op 2 updates the account idnumeros_cta; opRet is 1 after a
 * write that went through.
 * A credit (ventas.cuentas_xcobrar) and its instalments: the forms that generate, edit, pay and
 * annul them set what they change (idcuenta_xcobrar, idcuota, amounts, dates dd/MM/yyyy) and read
 * opRet, and idMovretorno (the cash movement that a payment wrote) after the write.
 */
public class IdCreditos {

    /**
     * These identifiers are Strings, so codes are kept as text, including any leading zeros, and
     * each starts as null.
     */
    private String idnumeros_cta;
    private String idproveedor;
    private String idcliente;
    /**
     * idbanco and idDivisa are primitive ints, so they read 0 until set. The Integer ids further
     * down start as null instead.
     */
    private int idbanco;
    private int idDivisa;
    private String numero;
    private String estado;
    private String idusuario;
    /**
     * The only field here with an explicit initializer: it starts as "" rather than null.
     */
    private String condicion = "";
    /**
     * op and opRet are primitive ints that start at 0. opRet changes only through setOpRet, so a
     * fresh instance reports 0.
     */
    private int op;
    private int opRet;
    /**
     * A raw ArrayList with no element type, and it is not created here. It stays null until
     * setParams is called, so getParams returns null on a fresh instance.
     */
    private java.util.ArrayList params;
    /**
     * These text identifiers each start as null and are stored exactly as set. A caller that
     * leaves one unset passes null on to whoever reads it.
     */
    private String idcuota;
    private String idcuenta_xcobrar;
    private String idfacturacion;
    private String idAnticipo;
    private String idTienda;
    private String idTipComprobante;
    private String idTipoMovimeinto;
    private String idTurno;
    private String iddircliente;
    private String idrutaCli;
    private String idformapago;
    private String idpersonal;
    private String idproducto;
    /**
     * Boxed Integer, not int, so these start as null; unboxing one into an int before it is set
     * throws a NullPointerException.
     */
    private Integer idprocredito;
    private Integer idtipocambio;
    private String nom_proceso;
    private String nrocomprobante;
    private String serieComprobante;
    private String rbo_ref;
    private String nro_letra;
    private String glosa;
    /**
     * Plain Strings: nothing here parses or checks the date format, so a malformed date is carried
     * through as given.
     */
    private String fecha_emision;
    private String fecha_caducidad;
    /**
     * Boxed Integer counts that start as null, so unboxing them before they are set throws a
     * NullPointerException.
     */
    private Integer dias_credito;
    private Integer nroCuota;
    /**
     * The amounts are boxed Double, so each starts as null rather than 0.0. An expression such as
     * capital + interes throws a NullPointerException if either is still unset. With capital
     * 1000.0 and interes 50.0 both set, the sum unboxes to 1050.0.
     */
    private Double capital;
    private Double interes;
    private Double amortizacion;
    private Double monto_cuota;
    private Double mora;
    private Double recargo;
    private Double total;
    private Double tasa_interes;
    private Double importe_mensual;
    /**
     * Also boxed Integer, starting as null.
     */
    private Integer intervalo_cuotas;
    private Integer meses_pago_interes;
    private Integer periodo_pagos;
    /**
     * Two separate references, both null until set. The setters keep the very object passed in, so
     * changes made later through that object are what the getters return.
     */
    private utils.ModelClass modelCreditos;
    private utils.ModelClass modelDetalle;
    /**
     * Starts as null and changes only through setIdMovretorno, so reading it before anything has
     * written it gives null.
     */
    private String idMovretorno;
    /**
     * A separate int from op that starts at 0; setting one leaves the other unchanged.
     */
    private int op1;
    private String idcuenta_xpagar;
    private String idtransaccion;
    /**
     * A field of its own, distinct from serieComprobante; setting one does not change the other.
     */
    private String serie;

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
    public String getIdcuota() {
        return idcuota;
    }

    public void setIdcuota(String idcuota) {
        this.idcuota = idcuota;
    }

    public String getIdcuenta_xcobrar() {
        return idcuenta_xcobrar;
    }

    public void setIdcuenta_xcobrar(String idcuenta_xcobrar) {
        this.idcuenta_xcobrar = idcuenta_xcobrar;
    }

    // the account (configuracion.numeros_cta) that an order's credit is paid into; null for none
    private String idCuenta;

    public String getIdCuenta() {
        return idCuenta;
    }

    public void setIdCuenta(String idCuenta) {
        this.idCuenta = idCuenta;
    }

    public String getIdfacturacion() {
        return idfacturacion;
    }

    public void setIdfacturacion(String idfacturacion) {
        this.idfacturacion = idfacturacion;
    }

    public String getIdAnticipo() {
        return idAnticipo;
    }

    public void setIdAnticipo(String idAnticipo) {
        this.idAnticipo = idAnticipo;
    }

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }

    public String getIdTipComprobante() {
        return idTipComprobante;
    }

    public void setIdTipComprobante(String idTipComprobante) {
        this.idTipComprobante = idTipComprobante;
    }

    public String getIdTipoMovimeinto() {
        return idTipoMovimeinto;
    }

    public void setIdTipoMovimeinto(String idTipoMovimeinto) {
        this.idTipoMovimeinto = idTipoMovimeinto;
    }

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public String getIddircliente() {
        return iddircliente;
    }

    public void setIddircliente(String iddircliente) {
        this.iddircliente = iddircliente;
    }

    public String getIdrutaCli() {
        return idrutaCli;
    }

    public void setIdrutaCli(String idrutaCli) {
        this.idrutaCli = idrutaCli;
    }

    public String getIdformapago() {
        return idformapago;
    }

    public void setIdformapago(String idformapago) {
        this.idformapago = idformapago;
    }

    public String getIdpersonal() {
        return idpersonal;
    }

    public void setIdpersonal(String idpersonal) {
        this.idpersonal = idpersonal;
    }

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    public Integer getIdprocredito() {
        return idprocredito;
    }

    public void setIdprocredito(Integer idprocredito) {
        this.idprocredito = idprocredito;
    }

    public Integer getIdtipocambio() {
        return idtipocambio;
    }

    public void setIdtipocambio(Integer idtipocambio) {
        this.idtipocambio = idtipocambio;
    }

    public String getNom_proceso() {
        return nom_proceso;
    }

    public void setNom_proceso(String nom_proceso) {
        this.nom_proceso = nom_proceso;
    }

    public String getNrocomprobante() {
        return nrocomprobante;
    }

    public void setNrocomprobante(String nrocomprobante) {
        this.nrocomprobante = nrocomprobante;
    }

    public String getSerieComprobante() {
        return serieComprobante;
    }

    public void setSerieComprobante(String serieComprobante) {
        this.serieComprobante = serieComprobante;
    }

    public String getRbo_ref() {
        return rbo_ref;
    }

    public void setRbo_ref(String rbo_ref) {
        this.rbo_ref = rbo_ref;
    }

    public String getNro_letra() {
        return nro_letra;
    }

    public void setNro_letra(String nro_letra) {
        this.nro_letra = nro_letra;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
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

    public Integer getDias_credito() {
        return dias_credito;
    }

    public void setDias_credito(Integer dias_credito) {
        this.dias_credito = dias_credito;
    }

    public Integer getNroCuota() {
        return nroCuota;
    }

    public void setNroCuota(Integer nroCuota) {
        this.nroCuota = nroCuota;
    }

    public Double getCapital() {
        return capital;
    }

    public void setCapital(Double capital) {
        this.capital = capital;
    }

    public Double getInteres() {
        return interes;
    }

    public void setInteres(Double interes) {
        this.interes = interes;
    }

    public Double getAmortizacion() {
        return amortizacion;
    }

    public void setAmortizacion(Double amortizacion) {
        this.amortizacion = amortizacion;
    }

    public Double getMonto_cuota() {
        return monto_cuota;
    }

    public void setMonto_cuota(Double monto_cuota) {
        this.monto_cuota = monto_cuota;
    }

    public Double getMora() {
        return mora;
    }

    public void setMora(Double mora) {
        this.mora = mora;
    }

    public Double getRecargo() {
        return recargo;
    }

    public void setRecargo(Double recargo) {
        this.recargo = recargo;
    }

    public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public Double getTasa_interes() {
        return tasa_interes;
    }

    public void setTasa_interes(Double tasa_interes) {
        this.tasa_interes = tasa_interes;
    }

    public Double getImporte_mensual() {
        return importe_mensual;
    }

    public void setImporte_mensual(Double importe_mensual) {
        this.importe_mensual = importe_mensual;
    }

    public Integer getIntervalo_cuotas() {
        return intervalo_cuotas;
    }

    public void setIntervalo_cuotas(Integer intervalo_cuotas) {
        this.intervalo_cuotas = intervalo_cuotas;
    }

    public Integer getMeses_pago_interes() {
        return meses_pago_interes;
    }

    public void setMeses_pago_interes(Integer meses_pago_interes) {
        this.meses_pago_interes = meses_pago_interes;
    }

    public Integer getPeriodo_pagos() {
        return periodo_pagos;
    }

    public void setPeriodo_pagos(Integer periodo_pagos) {
        this.periodo_pagos = periodo_pagos;
    }

    /**
     * Returns the held reference itself, or null if setModelCreditos was never called.
     */
    public utils.ModelClass getModelCreditos() {
        return modelCreditos;
    }

    public void setModelCreditos(utils.ModelClass modelCreditos) {
        this.modelCreditos = modelCreditos;
    }

    public utils.ModelClass getModelDetalle() {
        return modelDetalle;
    }

    public void setModelDetalle(utils.ModelClass modelDetalle) {
        this.modelDetalle = modelDetalle;
    }

    public String getIdMovretorno() {
        return idMovretorno;
    }

    public void setIdMovretorno(String idMovretorno) {
        this.idMovretorno = idMovretorno;
    }

    public void setOp1(int op1) {
        this.op1 = op1;
    }

    public void setIdcuenta_xpagar(String idcuenta_xpagar) {
        this.idcuenta_xpagar = idcuenta_xpagar;
    }

    public void setIdtransaccion(String idtransaccion) {
        this.idtransaccion = idtransaccion;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public String getSerie() {
        return serie;
    }

    /**
     * Returns the held list itself, not a copy, so an element added through the result is seen by
     * everyone holding this object.
     */
    public java.util.ArrayList getParams() {
        return params;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getParams; passing null clears it.
     */
    public void setParams(java.util.ArrayList params) {
        this.params = params;
    }

    // a collection document sent for a credit (frmDocumentacionCreditos): the document, the PDF it was saved to, the notes
    private String idDocumento;
    /**
     * ruta and fec_proceso are plain Strings that start as null; no path or date is checked here.
     */
    private String ruta;
    private String fec_proceso;
    /**
     * A primitive boolean, so it reads false until setEstate(true) is called. Its accessor follows
     * the JavaBeans boolean form isEstate, not getEstate.
     */
    private boolean estate;
    private String observaciones;

    public String getIdDocumento() {
        return idDocumento;
    }

    public void setIdDocumento(String idDocumento) {
        this.idDocumento = idDocumento;
    }

    public String getRuta() {
        return ruta;
    }

    public void setRuta(String ruta) {
        this.ruta = ruta;
    }

    public String getFec_proceso() {
        return fec_proceso;
    }

    public void setFec_proceso(String fec_proceso) {
        this.fec_proceso = fec_proceso;
    }

    public boolean isEstate() {
        return estate;
    }

    public void setEstate(boolean estate) {
        this.estate = estate;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    /** The series of an opening balance's products (ventas.frmIngSaldosIniciales), as its grid holds them. */
    private javax.swing.table.DefaultTableModel series;

    /**
     * Returns the held Swing table model itself, so rows added or removed through it show in every
     * view that listens to that same model.
     */
    public javax.swing.table.DefaultTableModel getSeries() { return series; }
    /**
     * Keeps the given model reference as is; passing null clears it.
     */
    public void setSeries(javax.swing.table.DefaultTableModel v) { series = v; }
}
