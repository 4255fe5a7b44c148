package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdFormaPago;
import org.amipro.TableModel.ListTableModel;

/** Payment methods (configuracion.formapago). */
public class LogFormaPago extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdFormaPago id) {
        return consultar("select idformapago, descripcion, estado from configuracion.formapago " + id.getCondicion()
                + (id.getCondicion().isEmpty() ? " order by idformapago" : ""));
    }
}
