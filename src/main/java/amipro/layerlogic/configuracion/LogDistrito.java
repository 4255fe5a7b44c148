package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdDistrito;
import org.amipro.TableModel.ListTableModel;

/**
 * Districts (configuracion.distrito) with their province and department. A district's code has
 * six digits, its province's four first; a new one takes the province's next free number. Writes
 * answer "1" when they went through, else the message to show.
 */
public class LogDistrito extends Datos {

    /** Columns: 0 cod_dist, 1 ubigeo ("DPTO - PROV - DIST"), 2 distrito, 3 provincia, 4 idprovincia. */
    public ListTableModel SeleccionarDptoProvDist(IdDistrito id) {
        // With select *, the column order is the view's own. The indices listed above hold only
        // while the view keeps it.
        return consultar("select * from configuracion.v_distritos " + id.getCondicion());
    }

    /** Columns: 0 code, 1 name, 2 province's code. */
    public ListTableModel Seleccionar(IdDistrito id) {
        return consultar("select iddistrito, nombre, idprovincia from configuracion.distrito " + id.getCondicion());
    }

    /** op 1 adds the district to the province, op 2 changes the one with the given code. */
    public String Insertar(IdDistrito id) {
        if (id.getOp() == 1) {
            // The province code is bound three times: as prefix, as column and as filter. Province
            // "1501" whose highest district is "150143" gives "150144". A province with no
            // districts gives "150101". substr from position 5 reads the last two digits of
            // six-digit codes.
            return ejecutar("insert into configuracion.distrito (iddistrito, idprovincia, nombre, cod_usuario) "
                    + "select ? || lpad((coalesce(max(substr(iddistrito, 5)::int), 0) + 1)::text, 2, '0'), ?, ?, ? "
                    + "from configuracion.distrito where idprovincia = ?",
                    id.getCod_Prov(), id.getCod_Prov(), id.getNombre(), id.getCod_usuario(), id.getCod_Prov());
        }
        // The code is kept even when the district moves to another province, so its first four
        // digits may then differ from idprovincia.
        return ejecutar("update configuracion.distrito set idprovincia = ?, nombre = ?, cod_usuario = ? where iddistrito = ?",
                id.getCod_Prov(), id.getNombre(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the district whose code the form puts in condicion. */
    public String Eliminar(IdDistrito id) {
        // Here condicion holds the bare code rather than a where clause.
        return ejecutar("delete from configuracion.distrito where iddistrito = ?", id.getCondicion().trim());
    }
}
