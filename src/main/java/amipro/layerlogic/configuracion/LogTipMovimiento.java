/*
 * Lists cash movement types via the inherited consultar, narrowed by the IdTipMovimiento
 * condition.
 */
package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipMovimiento;
import org.amipro.TableModel.ListTableModel;

/** Cash movement types (caja.tipo_movimiento). */
public class LogTipMovimiento extends Datos {

    /** Columns: 0 idtipmovimiento, 1 descripcion, 2 signo. */
    public ListTableModel Seleccionar(IdTipMovimiento id) {
        // The condition follows the table as given; empty lists every type.
        return consultar("select idtipmovimiento, descripcion, signo from caja.tipo_movimiento " + id.getCondicion());
    }
}
