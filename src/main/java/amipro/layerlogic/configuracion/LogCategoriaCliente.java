package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCategoriaCliente;
import org.amipro.TableModel.ListTableModel;

/** Client categories (configuracion.categoriacliente). Writes answer "1" when they went through, else the message to show. */
public class LogCategoriaCliente extends Datos {

    /** Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdCategoriaCliente id) {
        // The condition is appended directly to configuracion.categoriacliente and must use its
        // column names.
        return consultar("select idcategoria, nombre, estado from configuracion.categoriacliente " + id.getCondicion());
    }

    /** op 1 adds the category, op 2 changes the one with the given code. */
    public String Insertar(IdCategoriaCliente id) {
        // These writes only return the message; they do not set opRet.
        if (id.getOp() == 1) {
            return ejecutar("insert into configuracion.categoriacliente (nombre, estado, cod_usuario) values (?, ?, ?)",
                    id.getNombre(), id.getEstado(), id.getCod_usuario());
        }
        // Any op other than 1 updates the category whose code matches as text.
        return ejecutar("update configuracion.categoriacliente set nombre = ?, estado = ?, cod_usuario = ? where idcategoria::text = ?",
                id.getNombre(), id.getEstado(), id.getCod_usuario(), id.getCodigo());
    }

    /** Deletes the category whose code the form puts in condicion. */
    public String Eliminar(IdCategoriaCliente id) {
        // The code is trimmed because it is compared as text.
        return ejecutar("delete from configuracion.categoriacliente where idcategoria::text = ?", id.getCondicion().trim());
    }
}
