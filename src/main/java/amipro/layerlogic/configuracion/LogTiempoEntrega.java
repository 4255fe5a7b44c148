package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTiempoEntrega;
import org.amipro.TableModel.ListTableModel;

/** Delivery times that a quotation offers (configuracion.tiempo_entrega). */
public class LogTiempoEntrega extends Datos {

    /** Columns: 0 code, 1 description, 2 state. */
    public ListTableModel Seleccionar(IdTiempoEntrega id) {
        return consultar("select idtiempoentrega, descripcion, estado from configuracion.tiempo_entrega " + id.getCondicion()
                + (id.getCondicion().isEmpty() ? " order by idtiempoentrega" : ""));
    }
}
