package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdMotivo;
import org.amipro.TableModel.ListTableModel;

/**
 * Transfer reasons (configuracion.motivo). Writes return "1" and set opRet to 1 when they went through, else they
 * return the message to show.
 */
public class LogMotivo extends Datos {

    /** Columns: 0 code (as text, as the guides keep it), 1 name, 2 state. */
    public ListTableModel Seleccionar(IdMotivo id) {
        // The code is cast to text so column 0 holds strings; condicion is appended as written.
        return consultar("select idmotivo::text as codigo, nombre, estado from configuracion.motivo " + id.getCondicion());
    }

    /** op 1 adds the row, op 2 changes the one with the given code. */
    public String Insertar(IdMotivo id) {
        // Any op other than 1 updates, matching idmotivo as text against the form's code.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.motivo (nombre, estado, cod_usuario) values (?, ?, ?)",
                        id.getNombre(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.motivo set nombre = ?, estado = ?, cod_usuario = ? where idmotivo::text = ?",
                        id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // Only the exact answer "1" gives opRet 1.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the row whose code the form puts in condicion. */
    public String Eliminar(IdMotivo id) {
        // Trimmed, since padding would stop the text match.
        String r = ejecutar("delete from configuracion.motivo where idmotivo::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
