package amipro.layeridentidad.sistema;

/**
 * Exchange rates (sistema.tipocambio) as the forms hand them to LogTipoCambio: condicion is the
 * WHERE/ORDER part that the query appends.
 */
public class IdTipoCambio {

    /**
     * Starts as "", so appending it adds nothing until a form sets it.
     */
    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
