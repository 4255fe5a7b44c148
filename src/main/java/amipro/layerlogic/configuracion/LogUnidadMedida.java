package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdUnidadMedida;
import org.amipro.TableModel.ListTableModel;

/**
 * Units of measure (configuracion.unidadmedida). Writes return "1" and set opRet to 1 when they
 * went through, else they return the message to show.
 */
public class LogUnidadMedida extends Datos {

    /** Columns: 0 code, 1 name, 2 equivalence, 3 abbreviation, 4 state. */
    public ListTableModel Seleccionar(IdUnidadMedida id) {
        return consultar("select idunimed, nombre, equivalencia, abreviatura, estado from configuracion.unidadmedida " + id.getCondicion());
    }

    /** op 1 adds the unit, op 2 changes the one with the given code. */
    public String Insertar(IdUnidadMedida id) {
        // Op 1 inserts and the database assigns the code. Any other op updates the unit whose
        // code, compared as text, equals getCodigo.
        String r = id.getOp() == 1
                ? ejecutar("insert into configuracion.unidadmedida (nombre, equivalencia, abreviatura, estado, cod_usuario) values (?, ?, ?, ?, ?)",
                        id.getNombre(), id.getEquivalencia(), id.getAbv(), id.getEstado(), id.getCod_usuario())
                : ejecutar("update configuracion.unidadmedida set nombre = ?, equivalencia = ?, abreviatura = ?, estado = ?, cod_usuario = ? "
                        + "where idunimed::text = ?",
                        id.getNombre(), id.getEquivalencia(), id.getAbv(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
        // opRet is 1 only for the answer "1"; any message leaves it 0.
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the unit whose code the form puts in condicion. */
    public String Eliminar(IdUnidadMedida id) {
        // The trimmed code from condicion is compared as text, so "07" does not match 7.
        String r = ejecutar("delete from configuracion.unidadmedida where idunimed::text = ?", id.getCondicion().trim());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
