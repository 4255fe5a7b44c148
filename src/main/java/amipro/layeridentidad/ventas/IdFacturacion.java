package amipro.layeridentidad.ventas;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query. opRet is 1 once the Log class's write went through. A sale is a cash
 * movement too: the cash screens hand one to the movements' queries (LogMovimientosCaja) in a
 * variable of that type.
 */
public class IdFacturacion extends amipro.layeridentidad.operaciones.IdMovimientosCaja {

    private String condicion = "";
    private javax.swing.table.DefaultTableModel modeloKdx;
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

    /** The kardex rows (frmStokporAlmacen) whose last balances become the warehouses' stock. */
    public javax.swing.table.DefaultTableModel getModeloKdx() {
        return modeloKdx;
    }

    public void setModeloKdx(javax.swing.table.DefaultTableModel modeloKdx) {
        this.modeloKdx = modeloKdx;
    }

    /** The grid of sales headers that the migration screen read from a sheet. */
    private utils.ModelClass detalle;

    public utils.ModelClass getDetalle() {
        return detalle;
    }

    public void setDetalle(utils.ModelClass detalle) {
        this.detalle = detalle;
    }

    private String idTienda;

    public String getIdTienda() {
        return idTienda;
    }

    public void setIdTienda(String idTienda) {
        this.idTienda = idTienda;
    }
}
