package amipro.layeridentidad.compras;

/**
 * What the purchase and credit forms hand to their Log classes; so far the condition of a listing
 * (the instalments of a receivable, LogCreditos.lista_cutotas_ctas_xpagar).
 */
public class IdCompras {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
