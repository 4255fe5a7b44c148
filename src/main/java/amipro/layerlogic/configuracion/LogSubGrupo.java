package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdSubGrupo;
import org.amipro.TableModel.ListTableModel;

/**
 * Product sub-groups (configuracion.subgrupo), each of a group. The forms filter by the group's
 * and the sub-group's names (nom_grup, nom_subgrup). Writes return "1" and set opRet to 1 when
 * they went through, else they return the message to show.
 */
public class LogSubGrupo extends Datos {

    /** Columns: 0 code, 1 group's name, 2 name, 3 state, 4 group's code. */
    public ListTableModel Seleccionar(IdSubGrupo id) {
        // The subquery lets the condition use nom_grup and nom_subgrup. The inner join leaves out
        // sub-groups whose group is missing.
        return consultar("select * from (select s.idsubgrupo, g.nombre as nom_grup, s.nombre as nom_subgrup, s.estado, s.idgrupo "
                + "from configuracion.subgrupo s join configuracion.grupo g on g.idgrupo = s.idgrupo) s " + id.getCondicion());
    }

    /** The same rows, as the product form looks a sub-group up by its code. */
    public ListTableModel Listar(IdSubGrupo id) {
        // Both methods return the same columns.
        return Seleccionar(id);
    }

    /** op 1 adds the sub-group, op 2 changes the one with the given code. */
    public String Insertar(IdSubGrupo id) {
        // The group code is cast to int in the statement, so it must read as a whole number, else
        // the database's message comes back and opRet is 0.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.subgrupo (idgrupo, nombre, estado, cod_usuario) values (?::int, ?, ?, ?)",
                        id.getCod_grupo(), id.getNombre(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.subgrupo set idgrupo = ?::int, nombre = ?, estado = ?, cod_usuario = ? where idsubgrupo::text = ?",
                        id.getCod_grupo(), id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCod_subgrupo());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the sub-group whose code the form puts in condicion. */
    public String Eliminar(IdSubGrupo id) {
        // condicion holds the bare code here, trimmed and compared as text.
        return ejecutar("delete from configuracion.subgrupo where idsubgrupo::text = ?", id.getCondicion().trim());
    }
}
