/*
 * Lists sizes via the inherited consultar, filtered by the IdTalla's condition.
 */
package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTalla;
import org.amipro.TableModel.ListTableModel;

/**
 * Sizes of the products (configuracion.talla).
 */
public class LogTalla extends Datos {

    /** Columns: 0 code, 1 name. */
    public ListTableModel Seleccionar(IdTalla id) {
        // An empty condition returns every size, in no set order.
        return consultar("select idtalla, nombre from configuracion.talla " + id.getCondicion());
    }
}
