package amipro.layeridentidad.configuracion;

/**
 * A kind of service (configuracion.tipo_servicio) as the forms hand it to LogTipoServicio: op 1
 * lists the active ones; condicion is the WHERE/ORDER part of a query.
 */
public class IdTipoServicio {

    /**
     * Reads 0 until set, which is not the listing value 1.
     */
    private int op;
    public int getOp() { return op; }
    public void setOp(int op) { this.op = op; }

    /**
     * "" by default, so appending it unset adds no clause.
     */
    private String condicion = "";
    public String getCondicion() { return condicion; }
    public void setCondicion(String condicion) { this.condicion = condicion; }

}
