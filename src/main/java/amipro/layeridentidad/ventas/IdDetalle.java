package amipro.layeridentidad.ventas;

import utils.ModelClass;

/** The lines of a sales document and the serial numbers that go with them, as the grids hold them. */
public class IdDetalle {

    private ModelClass detalle;
    private ModelClass modelSeries;
    private ModelClass modelVales;
    private int op9;

    public ModelClass getDetalle() {
        return detalle;
    }

    public void setDetalle(ModelClass detalle) {
        this.detalle = detalle;
    }

    public ModelClass getModelSeries() {
        return modelSeries;
    }

    public void setModelSeries(ModelClass modelSeries) {
        this.modelSeries = modelSeries;
    }

    /** The consumption vouchers of an order (frmPedidos.ModelVales); op9 1 says the order carries them. */
    public ModelClass getModelVales() {
        return modelVales;
    }

    public void setModelVales(ModelClass modelVales) {
        this.modelVales = modelVales;
    }

    /** The one line of a sundry income (caja.frmIngresosDiversos): warehouse, quantity, discount and points. */
    private int idalmacen;
    private double cantida, porcent_desc, puntos;

    public int getIdalmacen() { return idalmacen; }
    public void setIdalmacen(int v) { idalmacen = v; }
    public double getCantida() { return cantida; }
    public void setCantida(double v) { cantida = v; }
    public double getPorcent_desc() { return porcent_desc; }
    public void setPorcent_desc(double v) { porcent_desc = v; }
    public double getPuntos() { return puntos; }
    public void setPuntos(double v) { puntos = v; }

    public int getOp9() {
        return op9;
    }

    public void setOp9(int op9) {
        this.op9 = op9;
    }

    /** A line changed for another (frmCambiarItem: the line's old and new product, unit, price type and list, its price) or moved (idTienda). */
    private String idProducto, idProducto_old, idUnimed, idUnimed_old, idtipos_precio, idtipos_precio_old, idTienda;
    private Integer idlistaprecios, idlistaprecios_old, item;
    private Double precio;

    public String getIdProducto() { return idProducto; }
    public void setIdProducto(String v) { idProducto = v; }
    public String getIdProducto_old() { return idProducto_old; }
    public void setIdProducto_old(String v) { idProducto_old = v; }
    public String getIdUnimed() { return idUnimed; }
    public void setIdUnimed(String v) { idUnimed = v; }
    public String getIdUnimed_old() { return idUnimed_old; }
    public void setIdUnimed_old(String v) { idUnimed_old = v; }
    public String getIdtipos_precio() { return idtipos_precio; }
    public void setIdtipos_precio(String v) { idtipos_precio = v; }
    public String getIdtipos_precio_old() { return idtipos_precio_old; }
    public void setIdtipos_precio_old(String v) { idtipos_precio_old = v; }
    public Integer getIdlistaprecios() { return idlistaprecios; }
    public void setIdlistaprecios(Integer v) { idlistaprecios = v; }
    public Integer getIdlistaprecios_old() { return idlistaprecios_old; }
    public void setIdlistaprecios_old(Integer v) { idlistaprecios_old = v; }
    public Integer getItem() { return item; }
    public void setItem(Integer v) { item = v; }
    public Double getPrecio() { return precio; }
    public void setPrecio(Double v) { precio = v; }
    public String getIdTienda() { return idTienda; }
    public void setIdTienda(String v) { idTienda = v; }
}
