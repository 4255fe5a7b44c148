package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdArea;
import org.amipro.TableModel.ListTableModel;

/** Areas (configuracion.area). Writes answer "1" when they went through, else the message to show. */
public class LogArea extends Datos {

    /** Columns: 0 code, 1 name, 2 abbreviation, 3 state, 4 date. */
    public ListTableModel Seleccionar(IdArea id) {
        // The condition is appended after the table name and must use its column names.
        return consultar("select idarea, nombre, abreviatura, estado, fecha from configuracion.area " + id.getCondicion());
    }

    /** op 1 adds the area, op 2 changes the one with the given code. */
    public String Insertar(IdArea id) {
        if (id.getOp() == 1) {
            // fecha is sent as text and cast to timestamp by the database, so it must be in a
            // format the database can parse. These writes do not set opRet.
            return ejecutar("insert into configuracion.area (nombre, abreviatura, fecha, estado, cod_usuario) values (?, ?, ?::timestamp, ?, ?)",
                    id.getNombre(), id.getAbv(), id.getFecha(), id.getEstado(), id.getCod_usuario());
        }
        // Any op other than 1 updates the area whose code matches as text.
        return ejecutar("update configuracion.area set nombre = ?, abreviatura = ?, fecha = ?::timestamp, estado = ?, cod_usuario = ? where idarea::text = ?",
                id.getNombre(), id.getAbv(), id.getFecha(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the area whose code the form puts in condicion. */
    public String Eliminar(IdArea id) {
        // The code is trimmed because it is compared as text.
        return ejecutar("delete from configuracion.area where idarea::text = ?", id.getCondicion().trim());
    }
}
