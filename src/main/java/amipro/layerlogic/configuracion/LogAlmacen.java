package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdAlmacen;
import org.amipro.TableModel.ListTableModel;

/**
 * Warehouses (configuracion.almacen) and the warehouses of each user
 * (configuracion.almacen_usuario).
 */
public class LogAlmacen extends Datos {

    /** Columns: 0 code, 1 name, 2 address, 3 store, 4 default, 5 state. */
    public ListTableModel Seleccionar(IdAlmacen id) {
        return consultar("select idalmacen, nombre, direccion, idtienda, predeterminado, estado from configuracion.almacen "
                + id.getCondicion());
    }

    /** The warehouses of a user, the first being the default (filter idusuario). Columns: 0 code, 1 name. */
    public ListTableModel Listaralmacenusuario(IdAlmacen id) {
        return consultar("select * from (select u.idalmacen, a.nombre, u.idusuario from configuracion.almacen_usuario u"
                + " join configuracion.almacen a on a.idalmacen = u.idalmacen order by u.idalmacen) a " + id.getCondicion());
    }
}
