package amipro.layeridentidad.configuracion;

/**
 * A work shift (configuracion.turno) as the forms hand it to LogTurno: condicion is the WHERE/ORDER
 * part that a query appends.
 */
public class IdTurno {

    /**
     * "" by default, so a query that appends it unset gets no extra clause.
     */
    private String condicion = "";
    private int op;
    private String idTurno;

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public void setIdTurno(String idTurno) {
        this.idTurno = idTurno;
    }

    public String getIdTurno() {
        return idTurno;
    }
}
