package amipro.layeridentidad.operaciones;

import java.util.ArrayList;

/**
 * What the cash and credit forms hand to their Log classes for a cash movement (a payment, an
 * advance, an expense); params are the arguments of a listing (LogCreditos.cur_listar_creditos_fechas).
 */
public class IdMovimientosCaja {

    private ArrayList params;

    public ArrayList getParams() {
        return params;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }
}
