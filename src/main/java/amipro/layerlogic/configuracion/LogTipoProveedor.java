package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoProveedor;
import org.amipro.TableModel.ListTableModel;

/** Supplier types (configuracion.tipoproveedor). Writes answer "1" when they went through, else the message to show. */
public class LogTipoProveedor extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTipoProveedor id) {
        return consultar("select idtipoproveedor, nombre, estado from configuracion.tipoproveedor " + id.getCondicion());
    }

    /** op 1 adds the type, op 2 changes the one with the given code. */
    public String Insertar(IdTipoProveedor id) {
        if (id.getOp() == 1) {
            // No code is sent; the database assigns it.
            return ejecutar("insert into configuracion.tipoproveedor (nombre, estado, cod_usuario) values (?, ?, ?)",
                    id.getNombre(), id.getEstado(), id.getCod_usuario());
        }
        // The code is compared as text, so it must match the stored number exactly: "07" does not
        // match 7.
        return ejecutar("update configuracion.tipoproveedor set nombre = ?, estado = ?, cod_usuario = ? where idtipoproveedor::text = ?",
                id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the type whose code the form puts in condicion. */
    public String Eliminar(IdTipoProveedor id) {
        // The trimmed code from condicion is compared as text, as in the update.
        return ejecutar("delete from configuracion.tipoproveedor where idtipoproveedor::text = ?", id.getCondicion().trim());
    }
}
