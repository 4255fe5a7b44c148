/*
 * Carries one price row of a product between the product form and the write code, and through
 * lista the rows of a whole grid for a new product. All members are private fields with plain
 * accessors. No method computes a price, margin or total, so every amount arrives already worked
 * out by the caller. The amounts are primitive doubles, which read 0.0 until set and follow binary
 * rounding: storing 0.1 + 0.2 reads back as 0.30000000000000004.
 */
package amipro.layeridentidad.configuracion;

import utils.ModelClass;

/**
 * One price row of a product (configuracion.lista_precios_producto) as the product form hands it to LogProducto: op 1 adds it, op 2 changes it; lista holds the rows of a new product's price grid. opRet is 1 when the write went through.
 */
public class IdListaPrecios {

    /**
     * Reads 0 until set, which is neither the add value 1 nor the change value 2.
     */
    private int op;
    /**
     * Set by the write code; an instance reused for a second row keeps the earlier 1 unless it is
     * reset to 0.
     */
    private int opRet;
    /**
     * Null until setLista runs; the setter keeps the very reference it is given, so later changes
     * the caller makes to that object are seen through getLista.
     */
    private ModelClass lista;
    private String idusuario;
    /**
     * An int, so an unset id reads 0 rather than null.
     */
    private int idlistaprecios;
    private String idtipos_precio;
    /**
     * costo is never derived from costo_unitario, flete, otros_costos or peso in this class; each
     * is set on its own and a change to one leaves the others as they were.
     */
    private double costo;
    private double costo_unitario;
    private double flete;
    private double otros_costos;
    private double peso;
    /**
     * pvp and porcent_utilidad are not kept consistent here: setting one leaves the other
     * unchanged.
     */
    private double pvp;
    private double porcent_utilidad;
    private double val_unidad;
    private double val_minimo;
    /**
     * precio1 to precio5 and porcent_util1 to porcent_util5 are ten separate fields with no array
     * behind them, so no price here is computed from its percentage and a sixth level would need a
     * new field and accessor pair of each kind.
     */
    private double precio1;
    private double precio2;
    private double precio3;
    private double precio4;
    private double precio5;
    private double porcent_util1;
    private double porcent_util2;
    private double porcent_util3;
    private double porcent_util4;
    private double porcent_util5;
    /**
     * A primitive boolean, false until set; its getter is getDefaul, spelled like the field.
     */
    private boolean defaul;
    /**
     * Null until set, since, unlike the other Configuracion beans, this class has no field with an
     * initial value.
     */
    private String estado;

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

    public ModelClass getLista() {
        return lista;
    }

    public void setLista(ModelClass lista) {
        this.lista = lista;
    }

    public String getIdusuario() {
        return idusuario;
    }

    public void setIdusuario(String idusuario) {
        this.idusuario = idusuario;
    }

    public int getIdlistaprecios() {
        return idlistaprecios;
    }

    public void setIdlistaprecios(int idlistaprecios) {
        this.idlistaprecios = idlistaprecios;
    }

    public String getIdtipos_precio() {
        return idtipos_precio;
    }

    public void setIdtipos_precio(String idtipos_precio) {
        this.idtipos_precio = idtipos_precio;
    }

    public double getCosto() {
        return costo;
    }

    public void setCosto(double costo) {
        this.costo = costo;
    }

    public double getCosto_unitario() {
        return costo_unitario;
    }

    public void setCosto_unitario(double costo_unitario) {
        this.costo_unitario = costo_unitario;
    }

    public double getFlete() {
        return flete;
    }

    public void setFlete(double flete) {
        this.flete = flete;
    }

    public double getOtros_costos() {
        return otros_costos;
    }

    public void setOtros_costos(double otros_costos) {
        this.otros_costos = otros_costos;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }

    public double getPvp() {
        return pvp;
    }

    public void setPvp(double pvp) {
        this.pvp = pvp;
    }

    public double getPorcent_utilidad() {
        return porcent_utilidad;
    }

    public void setPorcent_utilidad(double porcent_utilidad) {
        this.porcent_utilidad = porcent_utilidad;
    }

    public double getVal_unidad() {
        return val_unidad;
    }

    public void setVal_unidad(double val_unidad) {
        this.val_unidad = val_unidad;
    }

    public double getVal_minimo() {
        return val_minimo;
    }

    public void setVal_minimo(double val_minimo) {
        this.val_minimo = val_minimo;
    }

    public double getPrecio1() {
        return precio1;
    }

    public void setPrecio1(double precio1) {
        this.precio1 = precio1;
    }

    public double getPrecio2() {
        return precio2;
    }

    public void setPrecio2(double precio2) {
        this.precio2 = precio2;
    }

    public double getPrecio3() {
        return precio3;
    }

    public void setPrecio3(double precio3) {
        this.precio3 = precio3;
    }

    public double getPrecio4() {
        return precio4;
    }

    public void setPrecio4(double precio4) {
        this.precio4 = precio4;
    }

    public double getPrecio5() {
        return precio5;
    }

    public void setPrecio5(double precio5) {
        this.precio5 = precio5;
    }

    public double getPorcent_util1() {
        return porcent_util1;
    }

    public void setPorcent_util1(double porcent_util1) {
        this.porcent_util1 = porcent_util1;
    }

    public double getPorcent_util2() {
        return porcent_util2;
    }

    public void setPorcent_util2(double porcent_util2) {
        this.porcent_util2 = porcent_util2;
    }

    public double getPorcent_util3() {
        return porcent_util3;
    }

    public void setPorcent_util3(double porcent_util3) {
        this.porcent_util3 = porcent_util3;
    }

    public double getPorcent_util4() {
        return porcent_util4;
    }

    public void setPorcent_util4(double porcent_util4) {
        this.porcent_util4 = porcent_util4;
    }

    public double getPorcent_util5() {
        return porcent_util5;
    }

    public void setPorcent_util5(double porcent_util5) {
        this.porcent_util5 = porcent_util5;
    }

    public boolean getDefaul() {
        return defaul;
    }

    public void setDefaul(boolean defaul) {
        this.defaul = defaul;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }
}
