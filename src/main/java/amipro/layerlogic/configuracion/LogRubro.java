package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdRubro;
import org.amipro.TableModel.ListTableModel;

/** Lines of business (configuracion.rubro). Writes answer "1" when they went through, else the message to show. */
public class LogRubro extends Datos {

    /** Columns: 0 code, 1 description. */
    public ListTableModel Seleccionar(IdRubro id) {
        return consultar("select idrubro, descripcion from configuracion.rubro " + id.getCondicion());
    }

    /** op 1 adds the line, op 2 changes the one with the given code. */
    public String Insertar(IdRubro id) {
        if (id.getOp() == 1) {
            // The code comes from the table, not from the form.
            return ejecutar("insert into configuracion.rubro (descripcion, cod_usuario) values (?, ?)", id.getNombre(), id.getCod_usuario());
        }
        return ejecutar("update configuracion.rubro set descripcion = ?, cod_usuario = ? where idrubro = ?",
                id.getNombre(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the line whose code the form puts in condicion. */
    public String Eliminar(IdRubro id) {
        // Comparing as text lets the form's code string match. condicion holds the bare code,
        // trimmed.
        return ejecutar("delete from configuracion.rubro where idrubro::text = ?", id.getCondicion().trim());
    }
}
