package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCargo;
import org.amipro.TableModel.ListTableModel;

/** Job titles (configuracion.cargo). Writes answer "1" when they went through, else the message to show. */
public class LogCargo extends Datos {

    /** Columns: 0 code, 1 name. */
    public ListTableModel Seleccionar(IdCargo id) {
        // The condition is appended directly to configuracion.cargo and must use its column names.
        return consultar("select idcargo, nombre from configuracion.cargo " + id.getCondicion());
    }

    /** op 1 adds the title, op 2 changes the one with the given code. */
    public String Insertar(IdCargo id) {
        // These writes only return the message; they do not touch opRet.
        if (id.getOp() == 1) {
            return ejecutar("insert into configuracion.cargo (nombre, cod_usuario) values (?, ?)", id.getNombre(), id.getCod_usuario());
        }
        // Any op other than 1 updates the title whose code matches as text.
        return ejecutar("update configuracion.cargo set nombre = ?, cod_usuario = ? where idcargo::text = ?",
                id.getNombre(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the title whose code the form puts in condicion. */
    public String Eliminar(IdCargo id) {
        // The code is trimmed because it is compared as text.
        return ejecutar("delete from configuracion.cargo where idcargo::text = ?", id.getCondicion().trim());
    }
}
