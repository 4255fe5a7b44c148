package amipro.layerlogic.compras;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.compras.IdCompras;
import org.amipro.TableModel.ListTableModel;

/** Purchase documents and the operations that a document takes (configuracion.tipo_operacion). */
public class LogCompras extends Datos {

    /** The operations: 0 code, 1 name; the forms' condition names idtipo_operacion. */
    public ListTableModel SeleccionartOpCompra(IdCompras id) {
        return consultar("select idtipo_operacion, descripcion from configuracion.tipo_operacion " + id.getCondicion());
    }
}
