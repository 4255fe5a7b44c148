package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdGrupo;
import org.amipro.TableModel.ListTableModel;

/**
 * Product groups (configuracion.grupo). Writes return "1" and set opRet to 1 when they went through, else they
 * return the message to show.
 */
public class LogGrupo extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdGrupo id) {
        // condicion is appended as written: empty, or a whole clause such as a where.
        return consultar("select idgrupo, nombre, estado from configuracion.grupo " + id.getCondicion());
    }

    /** op 1 adds the row, op 2 changes the one with the given code. */
    public String Insertar(IdGrupo id) {
        // Any op other than 1 updates; idgrupo is compared as text, so the form's code string
        // needs no cast.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.grupo (nombre, estado, cod_usuario) values (?, ?, ?)",
                        id.getNombre(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.grupo set nombre = ?, estado = ?, cod_usuario = ? where idgrupo::text = ?",
                        id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the row whose code the form puts in condicion. */
    public String Eliminar(IdGrupo id) {
        // Trimmed, since padding around the code would stop the text match.
        String r = ejecutar("delete from configuracion.grupo where idgrupo::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Groups for the report screens' pick lists: 0 idgrupo, 1 grupo; condicion as the form builds it. */
    public ListTableModel V_LISTAR_GRUPO(IdGrupo id) {
        // The condition applies to the outer alias g, so it names grupo, not nombre.
        return consultar("select * from (select idgrupo, nombre as grupo from configuracion.grupo) g " + id.getCondicion());
    }
}
