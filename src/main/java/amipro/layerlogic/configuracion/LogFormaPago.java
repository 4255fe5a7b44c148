package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdFormaPago;
import org.amipro.TableModel.ListTableModel;

/** Payment methods (configuracion.formapago). */
public class LogFormaPago extends Datos {

    /** Columns: 0 code, 1 name, 2 state, 3 user, 4 registered, 7 default ('S', which the payment dialogs select). */
    public ListTableModel Seleccionar(IdFormaPago id) {
        // The null columns c5 and c6 keep predeterminado at index 7, where the dialogs read it.
        // The order by is added only with no condition, since a given one is appended as is.
        return consultar("select idformapago, descripcion, estado, cod_usuario, fecha_registro, null as c5, null as c6, predeterminado"
                + " from configuracion.formapago " + id.getCondicion()
                + (id.getCondicion().isEmpty() ? " order by idformapago" : ""));
    }
}
