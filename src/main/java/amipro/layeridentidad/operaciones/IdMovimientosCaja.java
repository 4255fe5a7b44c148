package amipro.layeridentidad.operaciones;

/**
 * A cash movement (ventas.movimientos_caja) as the forms hand it to LogMovimientosCaja: the box,
 * the date, the reason (idoperacion), the reference (glosa), the amounts as collections, other
 * income and expenses, the currency and the user. op 1 inserts; condicion is the WHERE/ORDER part of
 * a query; opRet is 1 once the write went through.
 */
public class IdMovimientosCaja {

    private String condicion = "";
    private int op;
    private int opRet;
    private String idmovimiento;
    private Integer idcaja;
    private String glosa;
    private Double cobranzas;
    private Double ingresos;
    private Double gastos;
    private String idoperacion;
    private String item;
    private String fecha_mov;
    private String idusuario;
    private Integer idDivisa;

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

    public String getIdmovimiento() {
        return idmovimiento;
    }

    public void setIdmovimiento(String idmovimiento) {
        this.idmovimiento = idmovimiento;
    }

    public Integer getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(Integer idcaja) {
        this.idcaja = idcaja;
    }

    public String getGlosa() {
        return glosa;
    }

    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    public Double getCobranzas() {
        return cobranzas;
    }

    public void setCobranzas(Double cobranzas) {
        this.cobranzas = cobranzas;
    }

    public Double getIngresos() {
        return ingresos;
    }

    public void setIngresos(Double ingresos) {
        this.ingresos = ingresos;
    }

    public Double getGastos() {
        return gastos;
    }

    public void setGastos(Double gastos) {
        this.gastos = gastos;
    }

    public String getIdoperacion() {
        return idoperacion;
    }

    public void setIdoperacion(String idoperacion) {
        this.idoperacion = idoperacion;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getFecha_mov() {
        return fecha_mov;
    }

    public void setFecha_mov(String fecha_mov) {
        this.fecha_mov = fecha_mov;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
    }
}
