/*
 * Carries one exit note between screen and data layer as plain mutable state: every setter stores
 * its argument unchanged and every getter returns it, with no checks, conversions or derived
 * values. Callers fill it field by field, and the reader sees whatever was set last, so the order
 * of the setter calls does not matter. Unset object fields stay null, while op, id_movimientoMov,
 * id_ordeproduccion, id_tipoventa and salida start at 0 or false, which a reader cannot tell apart
 * from a value set on purpose.
 */
package amipro.layeridentidad.almacen;

import java.math.BigDecimal;
import javax.swing.table.TableModel;

/**
 * A warehouse exit note (nota de salida) as org.brarezo.almacen.frmNotaSalida saves it: header, totals and
 * lines (modeloC, in the screen's grid columns); op 1 new, 2 the stored movement id_movimientoMov; condicion filters the reads.
 */
public class IdNotaSalida {

    /**
     * Defaults to 0 when never set, and nothing here limits it to the values 1 and 2.
     */
    private int op;
    /**
     * Null until set, unlike the condicion of IdConfigSeries and IdAgendaEmpresa, which start as
     * an empty string.
     */
    private String condicion;
    /**
     * Primitive long, so it reads 0 until set, and an unset id cannot be told from an id of 0.
     */
    private long id_movimientoMov;
    private String serie;
    private String numero;
    private String id_comprobante;
    private String id_comprobanteref;
    /**
     * Boxed, so it may stay null, and assigning getId_almacen() to an int while it is unset throws
     * NullPointerException on unboxing.
     */
    private Integer id_almacen;
    private String id_tranzaccion;
    /**
     * Both fecha and fec_ingalmacen are held as text and never parsed here, so their format is
     * whatever the caller sets.
     */
    private String fecha;
    private String doc_referencia;
    private String id_motivo;
    private String fec_ingalmacen;
    /**
     * All amounts are BigDecimal and null until set; no relation among bruto, dscto,
     * porcent_dcsto, valor_venta, igv and neto is computed or checked here, so keeping them
     * consistent is left to whoever sets them.
     */
    private BigDecimal imp_bruto;
    private BigDecimal imp_dscto;
    private BigDecimal porcent_dcsto;
    private BigDecimal valor_venta;
    private BigDecimal imp_igv;
    private BigDecimal imp_neto;
    private String glosa;
    private String idTienda;
    private String id_dirproveedor;
    private String id_proveedor;
    /**
     * id_igv, id_tipocambio and id_moneda are boxed like id_almacen, so each may be null and fails
     * on unboxing when unset.
     */
    private Integer id_igv;
    private Integer id_tipocambio;
    private Integer id_moneda;
    private String id_vendedor;
    /**
     * Only the reference is stored, with no copy, so rows the grid adds or edits after setModeloC
     * are exactly what getModeloC returns.
     */
    private TableModel modeloC;
    private String id_usuario;
    private String schema;
    private String tabla;
    private String codigorefk;
    /**
     * Another primitive long, reading 0 when no order was set.
     */
    private long id_ordeproduccion;
    /**
     * False until set.
     */
    private boolean salida;
    /**
     * Primitive int, unlike the boxed ids above, so it reads 0 rather than null when unset.
     */
    private int id_tipoventa;
    private String id_responsable;

    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }
    public String getCondicion() { return condicion; }
    public void setCondicion(String condicion) { this.condicion = condicion; }
    public long getId_movimientoMov() { return id_movimientoMov; }
    public void setId_movimientoMov(long id_movimientoMov) { this.id_movimientoMov = id_movimientoMov; }
    public String getSerie() { return serie; }
    public void setSerie(String serie) { this.serie = serie; }
    public String getNumero() { return numero; }
    public void setNumero(String numero) { this.numero = numero; }
    public String getId_comprobante() { return id_comprobante; }
    public void setId_comprobante(String id_comprobante) { this.id_comprobante = id_comprobante; }
    public String getId_comprobanteref() { return id_comprobanteref; }
    public void setId_comprobanteref(String id_comprobanteref) { this.id_comprobanteref = id_comprobanteref; }
    public Integer getId_almacen() { return id_almacen; }
    public void setId_almacen(Integer id_almacen) { this.id_almacen = id_almacen; }
    public String getId_tranzaccion() { return id_tranzaccion; }
    public void setId_tranzaccion(String id_tranzaccion) { this.id_tranzaccion = id_tranzaccion; }
    public String getFecha() { return fecha; }
    public void setFecha(String fecha) { this.fecha = fecha; }
    public String getDoc_referencia() { return doc_referencia; }
    public void setDoc_referencia(String doc_referencia) { this.doc_referencia = doc_referencia; }
    public String getId_motivo() { return id_motivo; }
    public void setId_motivo(String id_motivo) { this.id_motivo = id_motivo; }
    public String getFec_ingalmacen() { return fec_ingalmacen; }
    public void setFec_ingalmacen(String fec_ingalmacen) { this.fec_ingalmacen = fec_ingalmacen; }
    public BigDecimal getImp_bruto() { return imp_bruto; }
    public void setImp_bruto(BigDecimal imp_bruto) { this.imp_bruto = imp_bruto; }
    public BigDecimal getImp_dscto() { return imp_dscto; }
    public void setImp_dscto(BigDecimal imp_dscto) { this.imp_dscto = imp_dscto; }
    public BigDecimal getPorcent_dcsto() { return porcent_dcsto; }
    public void setPorcent_dcsto(BigDecimal porcent_dcsto) { this.porcent_dcsto = porcent_dcsto; }
    public BigDecimal getValor_venta() { return valor_venta; }
    public void setValor_venta(BigDecimal valor_venta) { this.valor_venta = valor_venta; }
    public BigDecimal getImp_igv() { return imp_igv; }
    public void setImp_igv(BigDecimal imp_igv) { this.imp_igv = imp_igv; }
    public BigDecimal getImp_neto() { return imp_neto; }
    public void setImp_neto(BigDecimal imp_neto) { this.imp_neto = imp_neto; }
    public String getGlosa() { return glosa; }
    public void setGlosa(String glosa) { this.glosa = glosa; }
    public String getIdTienda() { return idTienda; }
    public void setIdTienda(String idTienda) { this.idTienda = idTienda; }
    public String getId_dirproveedor() { return id_dirproveedor; }
    public void setId_dirproveedor(String id_dirproveedor) { this.id_dirproveedor = id_dirproveedor; }
    public String getId_proveedor() { return id_proveedor; }
    public void setId_proveedor(String id_proveedor) { this.id_proveedor = id_proveedor; }
    public Integer getId_igv() { return id_igv; }
    public void setId_igv(Integer id_igv) { this.id_igv = id_igv; }
    public Integer getId_tipocambio() { return id_tipocambio; }
    public void setId_tipocambio(Integer id_tipocambio) { this.id_tipocambio = id_tipocambio; }
    public Integer getId_moneda() { return id_moneda; }
    public void setId_moneda(Integer id_moneda) { this.id_moneda = id_moneda; }
    public String getId_vendedor() { return id_vendedor; }
    public void setId_vendedor(String id_vendedor) { this.id_vendedor = id_vendedor; }
    /**
     * Returns the same model instance that was set, or null if none was.
     */
    public TableModel getModeloC() { return modeloC; }
    public void setModeloC(TableModel modeloC) { this.modeloC = modeloC; }
    public String getId_usuario() { return id_usuario; }
    public void setId_usuario(String id_usuario) { this.id_usuario = id_usuario; }
    public String getSchema() { return schema; }
    public void setSchema(String schema) { this.schema = schema; }
    public String getTabla() { return tabla; }
    public void setTabla(String tabla) { this.tabla = tabla; }
    public String getCodigorefk() { return codigorefk; }
    public void setCodigorefk(String codigorefk) { this.codigorefk = codigorefk; }
    public long getId_ordeproduccion() { return id_ordeproduccion; }
    public void setId_ordeproduccion(long id_ordeproduccion) { this.id_ordeproduccion = id_ordeproduccion; }
    public boolean isSalida() { return salida; }
    public void setSalida(boolean salida) { this.salida = salida; }
    public int getId_tipoventa() { return id_tipoventa; }
    public void setId_tipoventa(int id_tipoventa) { this.id_tipoventa = id_tipoventa; }
    public String getId_responsable() { return id_responsable; }
    public void setId_responsable(String id_responsable) { this.id_responsable = id_responsable; }
}
