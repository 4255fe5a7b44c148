package amipro.layeridentidad.archivo;

/**
 * The series settings of a store's documents as the forms hand them to their Log classes; so far
 * only the query condition that the phone forms pass to LogAgendaEmpresa.
 */
public class IdConfigSeries {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
