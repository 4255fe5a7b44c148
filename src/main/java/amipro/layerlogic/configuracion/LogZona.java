package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdZona;
import org.amipro.TableModel.ListTableModel;

/**
 * Sales zones (configuracion.zona) with the ubigeo of their district, coded by four digits: a new
 * one takes the next free number. Writes return "1" and set opRet to 1 when they went through,
 * else they return the message to show.
 */
public class LogZona extends Datos {

    /** Columns: 0 cod_zona, 1 nombrezona, 2 ubigeo, 3 iddistrito, 4 idprovincia. */
    public ListTableModel SeleccionarDptoProvDistZona(IdZona id) {
        // select * takes the column order from view v_zonas, so the indexes forms read follow that
        // view.
        return consultar("select * from configuracion.v_zonas " + id.getCondicion());
    }

    /** Columns: 0 code, 1 name, 2 district's code, 3 state. */
    public ListTableModel Seleccionar(IdZona id) {
        return consultar("select idzona, nombre, iddistrito, estado from configuracion.zona " + id.getCondicion());
    }

    /** op 1 adds the zone, op 2 changes the one with the given code. */
    public String Insertar(IdZona id) {
        // The new code is the highest code plus one, padded to four digits: 0009 gives 0010, and
        // an empty table gives 0001. Any other op updates the zone getCodigo names.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.zona (idzona, nombre, iddistrito, estado, cod_usuario) "
                        + "select lpad((coalesce(max(idzona::int), 0) + 1)::text, 4, '0'), ?, ?, ?, ? from configuracion.zona",
                        id.getNombre(), id.getCod_distrito(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.zona set nombre = ?, iddistrito = ?, estado = ?, cod_usuario = ? where idzona = ?",
                        id.getNombre(), id.getCod_distrito(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // opRet is 1 only for the answer "1"; any message leaves it 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the zone whose code the form puts in condicion. */
    public String Eliminar(IdZona id) {
        // The trimmed code from condicion is bound as a value and matched against idzona.
        String r = ejecutar("delete from configuracion.zona where idzona = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
