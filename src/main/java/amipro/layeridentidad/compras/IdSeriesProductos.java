/*
 * Holds one product's technical sheet as a flat set of text fields, with op choosing the write and
 * opRet carrying its outcome. Every characteristic, including measures, counts and years such as
 * peso_bruto, nro_ejes and anio_fabricacion, is a String, so nothing here parses, converts or
 * range-checks it, and an empty or non-numeric value passes through as typed. Getters and setters
 * only store and return; unset characteristics stay null, and op and opRet stay 0.
 */
package amipro.layeridentidad.compras;

/**
 * The technical sheet of a product (configuracion.caracteristicas_producto) as the characteristics dialog hands it to LogProducto: op 1 adds it, op 2 changes the one of idCaracteristica; opRet is 1 when the write went through.
 */
public class IdSeriesProductos {

    /**
     * 0 until set, and no check limits it to 1 or 2.
     */
    private int op;
    /**
     * 0 until set; nothing in this class writes it except setOpRet.
     */
    private int opRet;
    /**
     * Null until set, and a String, so the key is passed on exactly as text with no numeric form.
     */
    private String idCaracteristica;
    /**
     * idproducto and idmarca are kept as text like the key above and are null until set.
     */
    private String idproducto;
    private String idmarca;
    /**
     * nroserie, nro_chasis and nro_motor are held as text, so leading zeros and letters survive
     * unchanged.
     */
    private String nroserie;
    private String modelo;
    private String color;
    private String nro_chasis;
    private String versions;
    private String traccion;
    /**
     * Weights and measures (peso_bruto, peso_neto, longitud, ancho, altura, dist_entre_ejes) carry
     * no unit and no number type, so a value like "1,250.5" stays exactly as typed.
     */
    private String peso_bruto;
    private String codigo_cayman;
    private String potencia_motor;
    /**
     * Counts such as nro_ejes, nro_puertas, nro_asientos and nro_ruedas are text too, so "4" and "
     * 4" are different values here.
     */
    private String nro_ejes;
    private String peso_neto;
    private String nro_motor;
    private String combustible;
    private String dist_entre_ejes;
    private String nro_puertas;
    /**
     * Years are text, so "2020" is not checked against anio_modelo or against any range.
     */
    private String anio_fabricacion;
    private String carroceria;
    private String longitud;
    private String nro_asientos;
    private String anio_modelo;
    /**
     * Held as text; its content is neither split nor checked.
     */
    private String formula_rodante;
    private String ancho;
    private String nro_pasajeros;
    private String nro_unidad;
    private String nro_ruedas;
    private String altura;
    private String nro_cilindros;
    /**
     * cilindrada and carga_util are text like the other measures and are null until set.
     */
    private String cilindrada;
    private String carga_util;
    /**
     * Each characteristic has its own getter and setter pair, and none of them reads another
     * field.
     */
    private String cat_clase;

    public int getOp() {
        return op;
    }

    /**
     * Accepts any int.
     */
    public void setOp(int op) {
        this.op = op;
    }

    public int getOpRet() {
        return opRet;
    }

    /**
     * Set by the caller after the write.
     */
    public void setOpRet(int opRet) {
        this.opRet = opRet;
    }

    public String getIdCaracteristica() {
        return idCaracteristica;
    }

    /**
     * Replaces the key outright, and passing null clears it.
     */
    public void setIdCaracteristica(String idCaracteristica) {
        this.idCaracteristica = idCaracteristica;
    }

    public String getIdproducto() {
        return idproducto;
    }

    public void setIdproducto(String idproducto) {
        this.idproducto = idproducto;
    }

    public String getIdmarca() {
        return idmarca;
    }

    public void setIdmarca(String idmarca) {
        this.idmarca = idmarca;
    }

    public String getNroserie() {
        return nroserie;
    }

    public void setNroserie(String nroserie) {
        this.nroserie = nroserie;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getNro_chasis() {
        return nro_chasis;
    }

    public void setNro_chasis(String nro_chasis) {
        this.nro_chasis = nro_chasis;
    }

    public String getVersions() {
        return versions;
    }

    public void setVersions(String versions) {
        this.versions = versions;
    }

    public String getTraccion() {
        return traccion;
    }

    public void setTraccion(String traccion) {
        this.traccion = traccion;
    }

    public String getPeso_bruto() {
        return peso_bruto;
    }

    public void setPeso_bruto(String peso_bruto) {
        this.peso_bruto = peso_bruto;
    }

    public String getCodigo_cayman() {
        return codigo_cayman;
    }

    public void setCodigo_cayman(String codigo_cayman) {
        this.codigo_cayman = codigo_cayman;
    }

    public String getPotencia_motor() {
        return potencia_motor;
    }

    public void setPotencia_motor(String potencia_motor) {
        this.potencia_motor = potencia_motor;
    }

    public String getNro_ejes() {
        return nro_ejes;
    }

    public void setNro_ejes(String nro_ejes) {
        this.nro_ejes = nro_ejes;
    }

    public String getPeso_neto() {
        return peso_neto;
    }

    public void setPeso_neto(String peso_neto) {
        this.peso_neto = peso_neto;
    }

    public String getNro_motor() {
        return nro_motor;
    }

    public void setNro_motor(String nro_motor) {
        this.nro_motor = nro_motor;
    }

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    public String getDist_entre_ejes() {
        return dist_entre_ejes;
    }

    public void setDist_entre_ejes(String dist_entre_ejes) {
        this.dist_entre_ejes = dist_entre_ejes;
    }

    public String getNro_puertas() {
        return nro_puertas;
    }

    public void setNro_puertas(String nro_puertas) {
        this.nro_puertas = nro_puertas;
    }

    public String getAnio_fabricacion() {
        return anio_fabricacion;
    }

    public void setAnio_fabricacion(String anio_fabricacion) {
        this.anio_fabricacion = anio_fabricacion;
    }

    public String getCarroceria() {
        return carroceria;
    }

    public void setCarroceria(String carroceria) {
        this.carroceria = carroceria;
    }

    public String getLongitud() {
        return longitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public String getNro_asientos() {
        return nro_asientos;
    }

    public void setNro_asientos(String nro_asientos) {
        this.nro_asientos = nro_asientos;
    }

    public String getAnio_modelo() {
        return anio_modelo;
    }

    public void setAnio_modelo(String anio_modelo) {
        this.anio_modelo = anio_modelo;
    }

    public String getFormula_rodante() {
        return formula_rodante;
    }

    public void setFormula_rodante(String formula_rodante) {
        this.formula_rodante = formula_rodante;
    }

    public String getAncho() {
        return ancho;
    }

    public void setAncho(String ancho) {
        this.ancho = ancho;
    }

    public String getNro_pasajeros() {
        return nro_pasajeros;
    }

    public void setNro_pasajeros(String nro_pasajeros) {
        this.nro_pasajeros = nro_pasajeros;
    }

    public String getNro_unidad() {
        return nro_unidad;
    }

    public void setNro_unidad(String nro_unidad) {
        this.nro_unidad = nro_unidad;
    }

    public String getNro_ruedas() {
        return nro_ruedas;
    }

    public void setNro_ruedas(String nro_ruedas) {
        this.nro_ruedas = nro_ruedas;
    }

    public String getAltura() {
        return altura;
    }

    public void setAltura(String altura) {
        this.altura = altura;
    }

    public String getNro_cilindros() {
        return nro_cilindros;
    }

    public void setNro_cilindros(String nro_cilindros) {
        this.nro_cilindros = nro_cilindros;
    }

    public String getCilindrada() {
        return cilindrada;
    }

    public void setCilindrada(String cilindrada) {
        this.cilindrada = cilindrada;
    }

    public String getCarga_util() {
        return carga_util;
    }

    public void setCarga_util(String carga_util) {
        this.carga_util = carga_util;
    }

    public String getCat_clase() {
        return cat_clase;
    }

    public void setCat_clase(String cat_clase) {
        this.cat_clase = cat_clase;
    }
}
