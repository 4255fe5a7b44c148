/*
 * Holds the claim's values in private fields, and each field has one plain public getter and
 * setter with no other logic. Nothing is checked, trimmed or converted on set, so a caller gets
 * back exactly the number or reference it stored. Fields that are never set keep their Java
 * defaults: op and opRet read 0, iddetalle reads 0, and every String and idgarantia read null.
 */
package amipro.layeridentidad.servicios;


/**
 * A warranty claim (servicios.garantias) and its management steps (servicios.det_garantias) as
 * frmGestionGarantias hands them to LogGarantias: op 1 a new claim, 2 a change; dates as
 * Timestamp text (null: none); estado 1 pending to send to the supplier, 2 pending to tell the
 * client, 3 at the supplier, 4 finished; condicion is the WHERE part of a listing; opRet is 1
 * after a write that went through.
 */
public class IdGarantias {

    /**
     * Starts at 0, which is neither 1 nor 2, so a fresh instance names no operation until a caller
     * sets this.
     */
    private int op;
    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }

    /**
     * Nothing here resets it, so an instance reused for a second write still shows the first
     * write's value until it is set again.
     */
    private int opRet;
    public int getOpRet() { return opRet; }
    public void setOpRet(int opRet) { this.opRet = opRet; }

    /**
     * Unlike condicion in IdServicios, this one starts null, and Java string concatenation turns a
     * null into the text null.
     */
    private String condicion;
    public String getCondicion() { return condicion; }
    public void setCondicion(String condicion) { this.condicion = condicion; }

    /**
     * An Integer, so it is null until set, and unboxing it to an int before then throws
     * NullPointerException.
     */
    private Integer idgarantia;
    public Integer getIdgarantia() { return idgarantia; }
    public void setIdgarantia(Integer idgarantia) { this.idgarantia = idgarantia; }

    private String idTienda;
    public String getIdTienda() { return idTienda; }
    public void setIdTienda(String idTienda) { this.idTienda = idTienda; }

    /**
     * A primitive int, so an unset step and a step with id 0 both read 0.
     */
    private int iddetalle;
    public int getIddetalle() { return iddetalle; }
    public void setIddetalle(int iddetalle) { this.iddetalle = iddetalle; }

    private String motivo;
    public String getMotivo() { return motivo; }
    public void setMotivo(String motivo) { this.motivo = motivo; }

    private String fecha_garantia;
    public String getFecha_garantia() { return fecha_garantia; }
    public void setFecha_garantia(String fecha_garantia) { this.fecha_garantia = fecha_garantia; }

    private String fec_fac_compra;
    public String getFec_fac_compra() { return fec_fac_compra; }
    public void setFec_fac_compra(String fec_fac_compra) { this.fec_fac_compra = fec_fac_compra; }

    /**
     * Kept as text, so any month arithmetic needs the caller to parse it first.
     */
    private String meses_garantia;
    public String getMeses_garantia() { return meses_garantia; }
    public void setMeses_garantia(String meses_garantia) { this.meses_garantia = meses_garantia; }

    private String factura_compra;
    public String getFactura_compra() { return factura_compra; }
    public void setFactura_compra(String factura_compra) { this.factura_compra = factura_compra; }

    private String fec_ultima_gestion;
    public String getFec_ultima_gestion() { return fec_ultima_gestion; }
    public void setFec_ultima_gestion(String fec_ultima_gestion) { this.fec_ultima_gestion = fec_ultima_gestion; }

    private String fec_finalizacion;
    public String getFec_finalizacion() { return fec_finalizacion; }
    public void setFec_finalizacion(String fec_finalizacion) { this.fec_finalizacion = fec_finalizacion; }

    private String fec_proceso;
    public String getFec_proceso() { return fec_proceso; }
    public void setFec_proceso(String fec_proceso) { this.fec_proceso = fec_proceso; }

    /**
     * The states 1 to 4 are held as Strings, so compare them with equals against "1" to "4", not
     * as numbers.
     */
    private String estado;
    public String getEstado() { return estado; }
    public void setEstado(String estado) { this.estado = estado; }

    private String gestion;
    public String getGestion() { return gestion; }
    public void setGestion(String gestion) { this.gestion = gestion; }

    private String idusuario;
    public String getIdusuario() { return idusuario; }
    public void setIdusuario(String idusuario) { this.idusuario = idusuario; }

    private String nro_serie;
    public String getNro_serie() { return nro_serie; }
    public void setNro_serie(String nro_serie) { this.nro_serie = nro_serie; }

    private String nro_Reclamo;
    public String getNro_Reclamo() { return nro_Reclamo; }
    public void setNro_Reclamo(String nro_Reclamo) { this.nro_Reclamo = nro_Reclamo; }

    private String nro_guia;
    public String getNro_guia() { return nro_guia; }
    public void setNro_guia(String nro_guia) { this.nro_guia = nro_guia; }

    private String nro_motor;
    public String getNro_motor() { return nro_motor; }
    public void setNro_motor(String nro_motor) { this.nro_motor = nro_motor; }

}
