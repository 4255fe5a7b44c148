package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTablasGen;
import org.amipro.TableModel.ListTableModel;

/**
 * The general staff tables (configuracion.tablas) and their rows (configuracion.tablas_general).
 */
public class LogTablasGen extends Datos {

    /** Columns: 0 table id, 1 table name. */
    public ListTableModel ListarTablas(IdTablasGen id) {
        // The condition goes before the order by, so it may hold only a where clause.
        return consultar("select idtabla, descripcion from configuracion.tablas " + id.getCondicion() + " order by idtabla");
    }

    /** Columns: 0 code, 1 table name, 2 name, 3 table id, 4 state; the form's condition names them. */
    public ListTableModel ListarTablasGeneral(IdTablasGen id) {
        // The subquery lets the condition name descripcion and the other aliases. Rows whose table
        // is missing are left out.
        return consultar("select * from (select g.idtab_general, t.descripcion, g.nombre_campo, g.idtabla, g.estado"
                + " from configuracion.tablas_general g join configuracion.tablas t on t.idtabla = g.idtabla) g "
                + id.getCondicion() + " order by idtab_general");
    }

    /** op 1 adds a row to the table, op 2 changes the row idGenerico; opRet says 1 when it went through. */
    public String Grabartablas(IdTablasGen id) {
        String msg;
        if (id.getOp() == 1) {
            // The table id comes from correlativo, and idtab_general comes from the table.
            msg = ejecutar("insert into configuracion.tablas_general (idtabla, nombre_campo, estado) values (?, ?, ?)",
                    id.getCorrelativo(), id.getNombre(), id.getEstado());
        } else {
            // Any op other than 1 updates. idGenerico is trimmed before it is matched.
            msg = ejecutar("update configuracion.tablas_general set idtabla = ?, nombre_campo = ?, estado = ? where idtab_general = ?",
                    id.getCorrelativo(), id.getNombre(), id.getEstado(), id.getIdGenerico().trim());
        }
        // opRet is 1 only for an exact "1".
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }
}
