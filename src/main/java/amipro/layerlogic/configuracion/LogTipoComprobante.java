package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoComprobante;
import org.amipro.TableModel.ListTableModel;

/**
 * Voucher types (configuracion.tipcomprobante), coded by numbers of two digits: a new one takes
 * the next free number. Writes answer "1" when they went through, else the message to show.
 */
public class LogTipoComprobante extends Datos {

    /** Columns as the forms read them: 0 code, 1 name, 2 hcolecta, 3 state, 4 user, 5 date, 8 abbreviation. */
    public ListTableModel Seleccionar(IdTipoComprobante id) {
        // Columns 6 and 7 are nulls that keep the abbreviation at index 8, where the forms read
        // it; dropping them shifts it.
        return consultar("select idtipcomprobante, descripcion, hcolecta, estado, cod_usuario, fecha_registro, null as c6, null as c7, abreviatura "
                + "from configuracion.tipcomprobante " + id.getCondicion());
    }

    /** The types that a document combo offers, columns as Seleccionar (8: abbreviation shown, 0: code). */
    public ListTableModel ListarComprobantes(IdTipoComprobante id) {
        // Same query as Seleccionar; the condition decides which types the combo offers.
        return Seleccionar(id);
    }

    /** op 1 adds the type, op 2 changes the one with the given code. */
    public String Insertar(IdTipoComprobante id) {
        if (id.getOp() == 1) {
            // The new code is the highest numeric code plus one, padded to two digits: 09 gives
            // 10, and an empty table gives 01. Every existing code must read as an integer or the
            // cast fails.
            return ejecutar("insert into configuracion.tipcomprobante (idtipcomprobante, descripcion, abreviatura, hcolecta, estado, cod_usuario) "
                    + "select lpad((coalesce(max(idtipcomprobante::int), 0) + 1)::text, 2, '0'), ?, ?, ?, ?, ? from configuracion.tipcomprobante",
                    id.getNombre(), id.getAbreviatura(), id.getHcolecta(), id.getEstado(), id.getCod_usuario());
        }
        // Any op other than 1 updates, and the row is found by getCodigo.
        return ejecutar("update configuracion.tipcomprobante set descripcion = ?, abreviatura = ?, hcolecta = ?, estado = ?, cod_usuario = ? "
                + "where idtipcomprobante = ?",
                id.getNombre(), id.getAbreviatura(), id.getHcolecta(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the type whose code the form puts in condicion. */
    public String Eliminar(IdTipoComprobante id) {
        // The code is taken from condicion, trimmed, and bound as a value rather than appended as
        // a where clause.
        return ejecutar("delete from configuracion.tipcomprobante where idtipcomprobante = ?", id.getCondicion().trim());
    }
}
