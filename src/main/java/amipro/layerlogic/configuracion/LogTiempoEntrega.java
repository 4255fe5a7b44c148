package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTiempoEntrega;
import org.amipro.TableModel.ListTableModel;

/** Delivery terms of the purchase orders (configuracion.tiempoentrega). */
public class LogTiempoEntrega extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTiempoEntrega id) {
        // An empty condition lists every delivery term, of any state.
        return consultar("select idtiempoentrega, descripcion, estado from configuracion.tiempoentrega " + id.getCondicion());
    }
}
