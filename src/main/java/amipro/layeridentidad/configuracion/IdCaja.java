/*
 * Holds a cash box in one mutable object with two blocks of fields: the first block describes the
 * box itself, and the second, declared after setOpRet, carries the values handed by box control.
 * Both blocks exist on every instance, so a caller that fills one leaves the other at its
 * defaults. Those defaults are null for Strings and Integers, 0 for ints and 0.0 for doubles. The
 * setters store values unchanged, and the caller reads opRet back from the same object after the
 * write.
 */
package amipro.layeridentidad.configuracion;

/**
 * A cash box (table configuracion.caja) of a store: its type, currency and what it takes (cash
 * sales, credit sales, client collections, supplier payments). The system date screen hands an
 * empty one when it closes the dates.
 * op 1 inserts and op 2 updates; condicion is the WHERE/ORDER part of a query, or the code to delete.
 * opRet is 1 once the Log class's write went through. The control of a box (CONTROL DE CAJAS) hands
 * the box's code, its user and shift, the date and the opening balances.
 */
public class IdCaja {

    /**
     * An int that reads 0 when unset. It is a separate field from the Integer idcaja below, and
     * setting one does not change the other.
     */
    private int codigo;
    private String cod_sucursal;
    private String cod_tipcaja;
    /**
     * All dates in this class are Strings (fecha_creacion, date_act, fecha, fecha_apertura,
     * fecha_cierre), so no format is enforced here. A caller that compares or orders them must
     * parse them itself.
     */
    private String fecha_creacion;
    private String estado;
    private String date_act;
    private String nombre;
    /**
     * venta_cont, cobranza_cliente, pagos_proveedor, venta_credito and caja_banco are Strings
     * rather than booleans. Each holds whatever text the caller stored and is null when unset.
     */
    private String venta_cont;
    private String cobranza_cliente;
    private String pagos_proveedor;
    private String moneda;
    /**
     * An Integer rather than an int, so it can be null. Assigning getIdDivisa() to an int unboxes
     * it and throws NullPointerException when nothing was set.
     */
    private Integer idDivisa;
    private String venta_credito;
    private String cod_tienda;
    private String cod_usuario;
    private String caja_banco;
    /**
     * Starts as "" rather than null, so getCondicion on a fresh instance returns an empty string.
     */
    private String condicion = "";
    /**
     * op and opRet both start at 0 until a caller or the writing layer sets them.
     */
    private int op;
    private int opRet;

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getCod_sucursal() {
        return cod_sucursal;
    }

    public void setCod_sucursal(String cod_sucursal) {
        this.cod_sucursal = cod_sucursal;
    }

    public String getCod_tipcaja() {
        return cod_tipcaja;
    }

    public void setCod_tipcaja(String cod_tipcaja) {
        this.cod_tipcaja = cod_tipcaja;
    }

    public String getFecha_creacion() {
        return fecha_creacion;
    }

    public void setFecha_creacion(String fecha_creacion) {
        this.fecha_creacion = fecha_creacion;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getDate_act() {
        return date_act;
    }

    public void setDate_act(String date_act) {
        this.date_act = date_act;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getVenta_cont() {
        return venta_cont;
    }

    public void setVenta_cont(String venta_cont) {
        this.venta_cont = venta_cont;
    }

    public String getCobranza_cliente() {
        return cobranza_cliente;
    }

    public void setCobranza_cliente(String cobranza_cliente) {
        this.cobranza_cliente = cobranza_cliente;
    }

    public String getPagos_proveedor() {
        return pagos_proveedor;
    }

    public void setPagos_proveedor(String pagos_proveedor) {
        this.pagos_proveedor = pagos_proveedor;
    }

    public String getMoneda() {
        return moneda;
    }

    public void setMoneda(String moneda) {
        this.moneda = moneda;
    }

    public Integer getIdDivisa() {
        return idDivisa;
    }

    public void setIdDivisa(Integer idDivisa) {
        this.idDivisa = idDivisa;
    }

    public String getVenta_credito() {
        return venta_credito;
    }

    public void setVenta_credito(String venta_credito) {
        this.venta_credito = venta_credito;
    }

    public String getCod_tienda() {
        return cod_tienda;
    }

    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
    }

    public String getCod_usuario() {
        return cod_usuario;
    }

    public void setCod_usuario(String cod_usuario) {
        this.cod_usuario = cod_usuario;
    }

    public String getCaja_banco() {
        return caja_banco;
    }

    public void setCaja_banco(String caja_banco) {
        this.caja_banco = caja_banco;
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

    /**
     * Boxed like idDivisa: if box control never sets it, it reads null, and unboxing that value to
     * an int throws NullPointerException.
     */
    private Integer idcaja;
    private String fecha;
    private String fecha_apertura;
    private String fecha_cierre;
    private String idusuario;
    private String idUser_caja;
    /**
     * The three opening balances are doubles that start at 0.0. Binary floating point stores a
     * value such as 0.1 only approximately, so 0.1 + 0.2 yields 0.30000000000000004, and sums of
     * these balances can differ from decimal arithmetic in the last digits.
     */
    private double saldo_inicial_s;
    private double saldo_inicial_d;
    private double saldo_inicial_e;
    /**
     * A String like idusuario and idUser_caja, unlike the numeric idcaja, so it reads null when
     * unset rather than 0.
     */
    private String idTurno;

    public Integer getIdcaja() {
        return idcaja;
    }

    public void setIdcaja(Integer idcaja) {
        this.idcaja = idcaja;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFecha_apertura() {
        return fecha_apertura;
    }

    public void setFecha_apertura(String fecha_apertura) {
        this.fecha_apertura = fecha_apertura;
    }

    public String getFecha_cierre() {
        return fecha_cierre;
    }

    public void setFecha_cierre(String fecha_cierre) {
        this.fecha_cierre = fecha_cierre;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public String getIdUser_caja() {
        return idUser_caja;
    }

    public void setIdUser_caja(String idUser_caja) {
        this.idUser_caja = idUser_caja;
    }

    public double getSaldo_inicial_s() {
        return saldo_inicial_s;
    }

    public void setSaldo_inicial_s(double saldo_inicial_s) {
        this.saldo_inicial_s = saldo_inicial_s;
    }

    public double getSaldo_inicial_d() {
        return saldo_inicial_d;
    }

    public void setSaldo_inicial_d(double saldo_inicial_d) {
        this.saldo_inicial_d = saldo_inicial_d;
    }

    public double getSaldo_inicial_e() {
        return saldo_inicial_e;
    }

    public void setSaldo_inicial_e(double saldo_inicial_e) {
        this.saldo_inicial_e = saldo_inicial_e;
    }

    public String getIdTurno() {
        return idTurno;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }
}
