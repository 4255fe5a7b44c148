/*
 * Lists phone kinds via consultar, narrowed by the IdTipoMovil condition.
 */
package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoMovil;
import org.amipro.TableModel.ListTableModel;

/** Kinds of phone (configuracion.tipomovil). */
public class LogTipoMovil extends Datos {

    /** Columns: 0 code, 1 name. */
    public ListTableModel Seleccionar(IdTipoMovil id) {
        // Ordering is appended after the condition, which therefore must not order itself.
        return consultar("select idtipomovil, descripcion from configuracion.tipomovil " + id.getCondicion() + " order by idtipomovil");
    }
}
