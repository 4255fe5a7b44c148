package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdTipoCliente;
import org.amipro.TableModel.ListTableModel;

/** Client types. The activities screen only holds a field of this type; the client screens read through it. */
public class LogTipoCliente extends Datos {

    /** Client types (configuracion.tipocliente). Columns: 0 code, 1 name, 2 state. */
    public ListTableModel Seleccionar(IdTipoCliente id) {
        return consultar("select idtipcliente, nombre, estado from configuracion.tipocliente " + id.getCondicion());
    }
}
