package org.elretec.amipro.almacen;

import utils.ModelClass;

/**
 * The sales remission guide. Its screen is missing from the sources; what the other files use of it is the
 * grid of serial numbers the guide carries, which the series dialogs (frmSelecSerieDetallado,
 * frmSeriesProductos, screen number 5) read and fill. Columns as the other screens' ModelSeries.
 */
public class frmGuiaRemisionVentas {

    /**
     * Static, so there is one grid for the whole run; the series dialogs add and remove its rows
     * directly.
     */
    public static ModelClass ModelSeries = new ModelClass();

    static {
        // The dialogs read these columns by index. Inserting or moving a name shifts every column
        // after it.
        for (String c : new String[]{"Idserie", "idProducto", "Nro Serie", "Estado", "Item", "IdUnidad",
            "idlistaPrecio", "Idtipoprecio", "Chasis", "idcliente", "iddircliente", "idruta"}) {
            ModelSeries.addColumn(c);
        }
    }
}
