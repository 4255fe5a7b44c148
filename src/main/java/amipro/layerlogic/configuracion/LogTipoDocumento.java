package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoDocumento;
import org.amipro.TableModel.ListTableModel;

/** Kinds of identity document (configuracion.tipodocumento). */
public class LogTipoDocumento extends Datos {

    /** Columns: 0 code, 1 name, 2 state (A active). */
    public ListTableModel Seleccionar(IdTipoDocumento id) {
        // The form's condition is appended as given; an empty one lists every kind.
        return consultar("select idtipodocumento, nombre, estado from configuracion.tipodocumento " + id.getCondicion());
    }
}
