package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdDepartamento;
import org.amipro.TableModel.ListTableModel;

/**
 * Departments (configuracion.departamento), coded by two digits: a new one takes the next free
 * number. Writes answer "1" when they went through, else the message to show.
 */
public class LogDepartamento extends Datos {

    /** Columns: 0 code, 1 name. */
    public ListTableModel Seleccionar(IdDepartamento id) {
        return consultar("select iddpto, nombre from configuracion.departamento " + id.getCondicion());
    }

    /** op 1 adds the department, op 2 renames the one with the given code. */
    public String Insertar(IdDepartamento id) {
        if (id.getOp() == 1) {
            // The next code is the highest code read as a number plus one, padded to two digits.
            // Highest "07" gives "08", and an empty table gives "01". Codes stay two digits, so
            // this holds up to 99.
            return ejecutar("insert into configuracion.departamento (iddpto, nombre, cod_usuario) "
                    + "select lpad((coalesce(max(iddpto::int), 0) + 1)::text, 2, '0'), ?, ? from configuracion.departamento",
                    id.getNombre(), id.getCod_usuario());
        }
        // The code is trimmed before matching.
        return ejecutar("update configuracion.departamento set nombre = ?, cod_usuario = ? where iddpto = ?",
                id.getNombre(), id.getCod_usuario(), id.getIddpto().trim());
    }

    /** Deletes the department whose code the form puts in condicion. */
    public String Eliminar(IdDepartamento id) {
        // Here condicion holds the bare code rather than a where clause.
        return ejecutar("delete from configuracion.departamento where iddpto = ?", id.getCondicion().trim());
    }
}
