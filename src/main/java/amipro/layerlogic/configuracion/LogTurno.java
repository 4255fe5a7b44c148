package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTurno;
import org.amipro.TableModel.ListTableModel;

/**
 * The work shifts of configuracion.turno.
 */
public class LogTurno extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTurno id) {
        // The form's condition is appended as given; an empty one lists every shift.
        return consultar("select idturno, descripcion, estado from configuracion.turno " + id.getCondicion());
    }
}
