package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdValidez;
import org.amipro.TableModel.ListTableModel;

/** How long a quotation holds (configuracion.validez). */
public class LogValidez extends Datos {

    /** Columns: 0 code, 1 description, 2 days, 3 state. */
    public ListTableModel Seleccionar(IdValidez id) {
        // The ordering is added only when there is no condition, so a condition that brings its
        // own order by does not clash with it.
        return consultar("select idvalidez, descripcion, dias, estado from configuracion.validez " + id.getCondicion()
                + (id.getCondicion().isEmpty() ? " order by idvalidez" : ""));
    }
}
