package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdProvincia;
import org.amipro.TableModel.ListTableModel;

/**
 * Provinces (configuracion.provincia) with their department, and the whole ubigeo (department,
 * province, district). A province's code has four digits, the department's two first; a new one
 * takes the department's next free number. Writes answer "1" when they went through, else the
 * message to show.
 */
public class LogProvincia extends Datos {

    /** Columns: 0 code, 1 name, 2 department's code. */
    public ListTableModel Seleccionar(IdProvincia id) {
        // An empty condition lists every province.
        return consultar("select idprovincia, nombre, iddpto from configuracion.provincia " + id.getCondicion());
    }

    /** Columns: 0 cod, 1 nombreprov, 2 nombredpto, 3 cod_dpto, 4 idprovincia. */
    public ListTableModel SeleccionarProvDpto(IdProvincia id) {
        return consultar("select * from configuracion.v_provincias " + id.getCondicion());
    }

    /** Columns: 0 iddistrito, 1 departamento, 2 provincia, 3 distrito, 4 idprovincia. */
    public ListTableModel SeleccionarUbigeo(IdProvincia id) {
        return consultar("select * from configuracion.v_ubigeo " + id.getCondicion());
    }

    /** op 1 adds the province to the department, op 2 changes the one with the given code. */
    public String Insertar(IdProvincia id) {
        if (id.getOp() == 1) {
            // The new code is the department code plus its next number in two digits. For
            // department "15" with 1501 and 1502, max is 2 and the code is "1503". With none, it
            // is "1501". The aggregate gives one row even for an empty department, so the insert
            // always adds one. Past 99, lpad keeps two characters.
            return ejecutar("insert into configuracion.provincia (idprovincia, nombre, iddpto, cod_usuario) "
                    + "select ? || lpad((coalesce(max(substr(idprovincia, 3)::int), 0) + 1)::text, 2, '0'), ?, ?, ? "
                    + "from configuracion.provincia where iddpto = ?",
                    id.getCod_dpto(), id.getNombre(), id.getCod_dpto(), id.getCod_usuario(), id.getCod_dpto());
        }
        // Any op other than 1 updates. The code keeps its digits even when iddpto changes.
        return ejecutar("update configuracion.provincia set nombre = ?, iddpto = ?, cod_usuario = ? where idprovincia = ?",
                id.getNombre(), id.getCod_dpto(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the province whose code the form puts in condicion. */
    public String Eliminar(IdProvincia id) {
        // Here condicion holds the bare code, not a where clause.
        return ejecutar("delete from configuracion.provincia where idprovincia = ?", id.getCondicion().trim());
    }
}
