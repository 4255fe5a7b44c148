package amipro.layeridentidad.operaciones;

import java.util.ArrayList;

/**
 * A movement of a cash box (caja.movimientos) as the forms hand it to LogMovimientosCaja:
 * condicion is the WHERE/ORDER part that a query appends; params are the arguments of a summary
 * (CUR_MOVIMIENTOS_CAJA).
 */
public class IdMovimientosCaja {

    private String condicion = "";
    private ArrayList params = new ArrayList();

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }

    public ArrayList getParams() {
        return params;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }
}
