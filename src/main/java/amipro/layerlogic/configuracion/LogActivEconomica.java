package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdActivEconomica;
import org.amipro.TableModel.ListTableModel;

/** The economic activities (configuracion.actividad, kept by LogActividad) that the client screens offer. */
public class LogActivEconomica extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdActivEconomica id) {
        // The condition from id is appended right after the table name, so it must be SQL that may
        // follow a from clause.
        return consultar("select idactividad, nombre, estado from configuracion.actividad " + id.getCondicion());
    }
}
