package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoVia;
import org.amipro.TableModel.ListTableModel;

/** Street types (configuracion.tipovia). Writes answer "1" when they went through, else the message to show. */
public class LogTipoVia extends Datos {

    /** Columns: 0 code, 1 name, 2 abbreviation. */
    public ListTableModel Seleccionar(IdTipoVia id) {
        return consultar("select idtipvia, nomvia, abv from configuracion.tipovia " + id.getCondicion());
    }

    /** op 1 adds the type, op 2 changes the one with the given code. */
    public String Insertar(IdTipoVia id) {
        if (id.getOp() == 1) {
            // No code is sent; the database assigns it.
            return ejecutar("insert into configuracion.tipovia (nomvia, abv, cod_usuario) values (?, ?, ?)",
                    id.getNombre(), id.getAbv(), id.getCod_usuario());
        }
        // The code is compared as text, so "07" does not match 7.
        return ejecutar("update configuracion.tipovia set nomvia = ?, abv = ?, cod_usuario = ? where idtipvia::text = ?",
                id.getNombre(), id.getAbv(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the type whose code the form puts in condicion. */
    public String Eliminar(IdTipoVia id) {
        // The trimmed code from condicion is compared as text.
        return ejecutar("delete from configuracion.tipovia where idtipvia::text = ?", id.getCondicion().trim());
    }
}
