package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdMoneda;
import org.amipro.TableModel.ListTableModel;

/**
 * Currencies (configuracion.divisa). Writes answer "1" when they went through, else the message
 * to show.
 */
public class LogMoneda extends Datos {

    /** Columns: 0 code, 1 name, 2 abbreviation, 3 state. */
    public ListTableModel Seleccionar(IdMoneda id) {
        // condicion is appended as written; column 2 is the abbreviation.
        return consultar("select iddivisa, descripcion, abreviatura, estado from configuracion.divisa "
                + id.getCondicion());
    }

    /** op 1 adds the currency, op 2 changes the one with the given code. */
    public String Insertar(IdMoneda id) {
        // Any op other than 1 updates.
        if (id.getOp() == 1) {
            return ejecutar("insert into configuracion.divisa (descripcion, abreviatura, cod_usuario) values (?, ?, ?)",
                    id.getNombre(), id.getNom_abreviatura(), id.getCod_usuario());
        }
        // opRet is not set here; callers go by the returned string.
        return ejecutar("update configuracion.divisa set descripcion = ?, abreviatura = ?, cod_usuario = ? where iddivisa = ?",
                id.getNombre(), id.getNom_abreviatura(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the currency whose code the form puts in condicion. */
    public String Eliminar(IdMoneda id) {
        // A blank or non-numeric condicion throws NumberFormatException before any statement runs.
        return ejecutar("delete from configuracion.divisa where iddivisa = ?", Integer.parseInt(id.getCondicion().trim()));
    }
}
