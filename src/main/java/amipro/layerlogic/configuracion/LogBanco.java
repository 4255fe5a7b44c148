package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdBanco;
import org.amipro.TableModel.ListTableModel;

/**
 * Banks (configuracion.banco). The forms filter by the name as nombre or as descripcion. Writes
 * answer "1" and set opRet to 1 when they went through, else they return the message to show.
 */
public class LogBanco extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdBanco id) {
        // The subquery repeats nombre as descripcion, so conditions written with either name work.
        return consultar("select idbanco, nombre, estado from (select b.*, b.nombre as descripcion from configuracion.banco b) b "
                + id.getCondicion());
    }

    /** op 1 adds the bank, op 2 changes the one with the given code. */
    public String Insertar(IdBanco id) {
        // Any op other than 1 updates. Here the row is matched on idbanco as it is, not as text.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.banco (nombre, estado, cod_usuario) values (?, ?, ?)",
                        id.getNombre(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.banco set nombre = ?, estado = ?, cod_usuario = ? where idbanco = ?",
                        id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // opRet is 1 only on the exact answer "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the bank whose code the form puts in condicion. */
    public String Eliminar(IdBanco id) {
        // Unlike Insertar, the delete leaves opRet untouched. The code is trimmed because it is
        // compared as text.
        return ejecutar("delete from configuracion.banco where idbanco::text = ?", id.getCondicion().trim());
    }
}
