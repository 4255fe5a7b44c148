package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoServicio;
import org.amipro.TableModel.ListTableModel;

/** Kinds of service (configuracion.tipo_servicio) that an appointment asks for. */
public class LogTipoServicio extends Datos {

    /** Columns: 0 code, 1 name, 2 state; op 1 only the active ones. */
    public ListTableModel listar(IdTipoServicio id) {
        // The estado filter and the ordering sit inside subquery t, so the form's condition
        // applies to its columns. Op 1 keeps only estado '1'.
        return consultar("select * from (select idtipo_servicio, descripcion, estado from configuracion.tipo_servicio"
                + (id.getOp() == 1 ? " where estado = '1'" : "") + " order by idtipo_servicio) t " + id.getCondicion());
    }

    /** The same rows, for a second combo. */
    public ListTableModel Seleccionar(IdTipoServicio id) {
        return listar(id);
    }
}
