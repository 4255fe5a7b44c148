/*
 * Lists sale kinds via consultar, narrowed by the IdTipoVenta condition.
 */
package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoVenta;
import org.amipro.TableModel.ListTableModel;

/** Kinds of sale (configuracion.tipoventa). */
public class LogTipoVenta extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTipoVenta id) {
        // Condition appended as given: empty returns every kind, in no set order.
        return consultar("select idtipventa, descripcion, estado from configuracion.tipoventa " + id.getCondicion());
    }
}
