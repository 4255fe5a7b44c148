package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdSistema;
import org.amipro.TableModel.ListTableModel;

/**
 * Economic activities (configuracion.actividad). Writes return "1" and set opRet to 1 when they
 * went through, else they return the message to show.
 */
public class LogActividad extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel SeleccionarActividad(IdSistema id) {
        // The order by comes after the caller's condition, so that condition must not carry its
        // own order by.
        return consultar("select idactividad, nombre, estado from configuracion.actividad " + id.getCondicion() + " order by idactividad");
    }

    /** op 1 adds the activity, op 2 changes the one with the given code. */
    public String InsertarAlmacen(IdSistema id) {
        // Any op other than 1 updates. The code is compared as text so the form can pass it as a
        // string.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.actividad (nombre, estado, cod_usuario) values (?, ?, ?)",
                        id.getNombre(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.actividad set nombre = ?, estado = ?, cod_usuario = ? where idactividad::text = ?",
                        id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getIdGenerico());
        // opRet is 1 only on the exact answer "1"; any message leaves it 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the activity whose code the form puts in condicion. */
    public String Eliminar(IdSistema id) {
        // The code is trimmed because it is compared as text, where padding would match no row.
        String r = ejecutar("delete from configuracion.actividad where idactividad::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
