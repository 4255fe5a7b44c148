package amipro.layeridentidad.configuracion;

/**
 * The store that a warehouse belongs to, as frmAlmacen hands it to LogAlmacen with the warehouse.
 */
public class IdAlmacenTienda {

    private String cod_tienda;
    private String estado;
    /**
     * op is a primitive and reads 0 until set. Unlike IdAlmacen, this class has no condicion and
     * no opRet.
     */
    private int op;

    public String getCod_tienda() {
        return cod_tienda;
    }

    public void setCod_tienda(String cod_tienda) {
        this.cod_tienda = cod_tienda;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }
}
