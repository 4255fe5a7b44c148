package amipro.layeridentidad.almacen;

import java.util.ArrayList;

/**
 * An inventory query as the forms hand it to LogInventarios: params are the values of the
 * kardex (from, to, document type, state, the condition on the product and warehouse).
 */
public class IdInventario {

    private ArrayList params;

    public ArrayList getParams() {
        return params;
    }

    public void setParams(ArrayList params) {
        this.params = params;
    }
}
