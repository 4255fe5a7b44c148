package amipro.layeridentidad.ventas;

/**
 * A sale (ventas.facturacion) as the forms hand it to LogFacturacion: condicion is the
 * WHERE/ORDER part of a query.
 */
public class IdFacturacion {

    private String condicion = "";
    private javax.swing.table.DefaultTableModel modeloKdx;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    /** The kardex rows (frmStokporAlmacen) whose last balances become the warehouses' stock. */
    public javax.swing.table.DefaultTableModel getModeloKdx() {
        return modeloKdx;
    }

    public void setModeloKdx(javax.swing.table.DefaultTableModel modeloKdx) {
        this.modeloKdx = modeloKdx;
    }
}
