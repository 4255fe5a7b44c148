/*
 * A mutable bean that carries a guide's data between a form and the data layer. One object has
 * several groups of fields: the query filter and state, a dispatch guide, a transfer guide, and an
 * initial inventory with a series' technical sheet. A caller fills only the group it uses, and the
 * rest stay at their defaults: null for objects and 0 for numbers. No method checks or converts
 * anything; each getter returns exactly what its setter last stored.
 */
package amipro.layeridentidad.almacen;

/**
 * A remission or transfer guide (almacen.guiaremision) as the forms hand it to LogGuiaremision:
 * condicion is the WHERE/ORDER part of a query.
 */
public class IdGuiaremision {

    /**
     * Starts as "" rather than null, so appending it to a query string adds nothing when no filter
     * was set, instead of the text "null" that Java's string concatenation would give.
     */
    private String condicion = "";
    private String idGuia;
    private String estado;
    /**
     * Starts at 0 and changes only through setOpRet; nothing in this class gives it a value of its
     * own.
     */
    private int opRet;

    public String getCondicion() {
        return condicion;
    }

    /**
     * Passing null gives up the empty default, and getCondicion then returns null.
     */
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
    /**
     * The amounts are doubles, so a decimal such as 0.1 is held only approximately, and totals
     * built from them can differ in the last digits. Amounts that were never set read 0.0.
     */
    private double importe_bruto, tot_dscto, subTotal, igv, total;
    /**
     * op starts at 0, which is neither of the documented values 1 and 2, until a caller sets it.
     * The int ids here also default to 0, so an id that was never set and an id of 0 look the
     * same.
     */
    private int idtipocambio, idDivisa, idtipventa, op, op1, op3;

    /**
     * The dates are text: the string set comes back unchanged, with no parsing or format check
     * here.
     */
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
    /**
     * anulado is a String, not a boolean, so its values are whatever the caller stores.
     */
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

    /**
     * A fresh object returns 0 here until setOpRet is called.
     */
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
    /**
     * origen and destino are Strings, while idalmacen below is an Integer, so a warehouse id
     * passes through this class in two forms.
     */
    private String origen;
    private String destino;
    private String serie_ref;
    private String correlativo;

    /**
     * Each transfer field is set on its own, and nothing here requires origen and destino to
     * differ or to both be set.
     */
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

    // the initial inventory (almacen.frmIngInventarioIniciales): warehouse, user, date, product, unit, quantity, its grid and series grid;
    // a series entered with its technical sheet (the series dialogs, LogInventarios.GrabarSeries_inv_inicial)
    private Integer idalmacen;
    /**
     * fec_proceso is text like the other dates; cantida allows a fractional quantity such as 2.5.
     */
    private String fec_proceso, idproducto, idunimed;
    private double cantida;
    private utils.ModelClass modelDetalle;
    /**
     * The setter keeps the model it is given, not a copy, so rows that the form adds or removes
     * later are seen by whoever calls getSeries.
     */
    private javax.swing.table.DefaultTableModel series;
    /**
     * The technical-sheet values are held as text, the numeric ones (peso_bruto, nro_cilindros,
     * anio_fabricacion) included, so no number check happens in this class.
     */
    private String nroserie, modelo, idmarca, color, nro_chasis, versions, traccion, peso_bruto, codigo_cayman, potencia_motor, nro_ejes, peso_neto, nro_motor, combustible, dist_entre_ejes, nro_puertas, anio_fabricacion, carroceria, longitud, nro_asientos, anio_modelo, formula_rodante, ancho, nro_pasajeros, nro_unidad, nro_ruedas, altura, nro_cilindros, cilindrada, carga_util;

    /**
     * idalmacen is the only Integer in this class. It is null until set, and assigning
     * getIdalmacen() to an int before that throws a NullPointerException on unboxing.
     */
    public Integer getIdalmacen() { return idalmacen; }
    public void setIdalmacen(Integer v) { idalmacen = v; }
    public String getFec_proceso() { return fec_proceso; }
    public void setFec_proceso(String v) { fec_proceso = v; }
    public String getIdproducto() { return idproducto; }
    public void setIdproducto(String v) { idproducto = v; }
    public String getIdunimed() { return idunimed; }
    public void setIdunimed(String v) { idunimed = v; }
    /**
     * A double, so a quantity such as 0.3 is stored only approximately.
     */
    public double getCantida() { return cantida; }
    public void setCantida(double v) { cantida = v; }
    public utils.ModelClass getModelDetalle() { return modelDetalle; }
    public void setModelDetalle(utils.ModelClass v) { modelDetalle = v; }
    /**
     * Returns the same model that was set, so edits made through it change what this object holds.
     */
    public javax.swing.table.DefaultTableModel getSeries() { return series; }
    public void setSeries(javax.swing.table.DefaultTableModel v) { series = v; }
    /**
     * nroserie and the sheet fields below are set one at a time, and nothing ties them together.
     * An object reused for a second series keeps any field that the second series leaves unset.
     */
    public String getNroserie() { return nroserie; }
    public void setNroserie(String v) { nroserie = v; }
    public String getModelo() { return modelo; }
    public void setModelo(String v) { modelo = v; }
    public String getIdmarca() { return idmarca; }
    public void setIdmarca(String v) { idmarca = v; }
    public String getColor() { return color; }
    public void setColor(String v) { color = v; }
    public String getNro_chasis() { return nro_chasis; }
    public void setNro_chasis(String v) { nro_chasis = v; }
    public String getVersions() { return versions; }
    public void setVersions(String v) { versions = v; }
    public String getTraccion() { return traccion; }
    public void setTraccion(String v) { traccion = v; }
    public String getPeso_bruto() { return peso_bruto; }
    public void setPeso_bruto(String v) { peso_bruto = v; }
    public String getCodigo_cayman() { return codigo_cayman; }
    public void setCodigo_cayman(String v) { codigo_cayman = v; }
    public String getPotencia_motor() { return potencia_motor; }
    public void setPotencia_motor(String v) { potencia_motor = v; }
    public String getNro_ejes() { return nro_ejes; }
    public void setNro_ejes(String v) { nro_ejes = v; }
    public String getPeso_neto() { return peso_neto; }
    public void setPeso_neto(String v) { peso_neto = v; }
    public String getNro_motor() { return nro_motor; }
    public void setNro_motor(String v) { nro_motor = v; }
    public String getCombustible() { return combustible; }
    public void setCombustible(String v) { combustible = v; }
    public String getDist_entre_ejes() { return dist_entre_ejes; }
    public void setDist_entre_ejes(String v) { dist_entre_ejes = v; }
    public String getNro_puertas() { return nro_puertas; }
    public void setNro_puertas(String v) { nro_puertas = v; }
    /**
     * Years are text as well: "2020" and "20" are both kept exactly as given.
     */
    public String getAnio_fabricacion() { return anio_fabricacion; }
    public void setAnio_fabricacion(String v) { anio_fabricacion = v; }
    public String getCarroceria() { return carroceria; }
    public void setCarroceria(String v) { carroceria = v; }
    public String getLongitud() { return longitud; }
    public void setLongitud(String v) { longitud = v; }
    public String getNro_asientos() { return nro_asientos; }
    public void setNro_asientos(String v) { nro_asientos = v; }
    public String getAnio_modelo() { return anio_modelo; }
    public void setAnio_modelo(String v) { anio_modelo = v; }
    public String getFormula_rodante() { return formula_rodante; }
    public void setFormula_rodante(String v) { formula_rodante = v; }
    public String getAncho() { return ancho; }
    public void setAncho(String v) { ancho = v; }
    public String getNro_pasajeros() { return nro_pasajeros; }
    public void setNro_pasajeros(String v) { nro_pasajeros = v; }
    public String getNro_unidad() { return nro_unidad; }
    public void setNro_unidad(String v) { nro_unidad = v; }
    public String getNro_ruedas() { return nro_ruedas; }
    public void setNro_ruedas(String v) { nro_ruedas = v; }
    public String getAltura() { return altura; }
    public void setAltura(String v) { altura = v; }
    public String getNro_cilindros() { return nro_cilindros; }
    public void setNro_cilindros(String v) { nro_cilindros = v; }
    public String getCilindrada() { return cilindrada; }
    public void setCilindrada(String v) { cilindrada = v; }
    /**
     * Like every sheet field, carga_util is null until its setter runs.
     */
    public String getCarga_util() { return carga_util; }
    public void setCarga_util(String v) { carga_util = v; }
}
