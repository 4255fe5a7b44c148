package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdTienda;
import org.amipro.TableModel.ListTableModel;

/**
 * The stores of sistema.tienda with their branch and company. Writes answer "1" when they went
 * through, else the message.
 */
public class LogTienda extends Datos {

    /**
     * Columns: 0 idtienda, 1 tienda (name), 2 direccion, 3 sucursal (name), 4 idsucursal,
     * 5 observacion, 6 iddistrito, 7 estado, 8 idempresa.
     */
    public ListTableModel Seleccionar(IdTienda id) {
        return consultar("select * from sistema.v_tiendas " + id.getCondicion());
    }

    /** The store with its address (almacen.frmDespachos reads 2, the guide's starting point): the columns of Seleccionar. */
    public ListTableModel v_listar_tienda_direccio(IdTienda id) {
        // Delegates, so column 2 is the address only while Seleccionar keeps its column order.
        return Seleccionar(id);
    }

    /** Columns: 0 company, 1 branch, 2 store names, 3 store id; the condition may name idtienda. */
    public ListTableModel ListarTiendasEmpresas(IdTienda id) {
        // The using joins need the same column name on both sides: idsucursal between store and
        // branch, id_empresa between branch and company. The condition follows the joins, so a
        // column the joins make ambiguous needs its alias, as in t.idtienda.
        return consultar("select e.razon_social, s.descripcion, t.descripcion, t.idtienda from sistema.tienda t"
                + " join sistema.sucursal s using (idsucursal) join sistema.empresa e using (id_empresa) "
                + id.getCondicion());
    }

    /** op 1 adds the store with the next three-digit code, op 2 changes the store idTienda. */
    public String Insertar(IdTienda id) {
        if (id.getOp() == 1) {
            // Next code as for branches: the highest idtienda as an integer plus one, padded to
            // three digits, so 004 follows 003.
            return ejecutar("insert into sistema.tienda (idtienda, idsucursal, descripcion, direccion, iddistrito, observacion, estado)"
                    + " select lpad((coalesce(max(idtienda::int), 0) + 1)::text, 3, '0'), ?, ?, ?, ?, ?, ? from sistema.tienda",
                    id.getIdsucursal_tienda(), id.getNombre_tienda(), id.getDireccion_tienda(), id.getIddistrito_tienda(),
                    id.getObservacion_tienda(), id.getEstado());
        }
        // Any op other than 1 updates, and getIdTienda picks the row.
        return ejecutar("update sistema.tienda set idsucursal = ?, descripcion = ?, direccion = ?, iddistrito = ?,"
                + " observacion = ?, estado = ? where idtienda = ?", id.getIdsucursal_tienda(), id.getNombre_tienda(),
                id.getDireccion_tienda(), id.getIddistrito_tienda(), id.getObservacion_tienda(), id.getEstado(), id.getIdTienda());
    }

    /** Deletes the store whose code is the condition. */
    public String Eliminar(IdTienda id) {
        return ejecutar("delete from sistema.tienda where idtienda = ?", id.getCondicion());
    }

    /** The warehouses with their store (filter estado, idalmacen, idtienda). Columns: 0 warehouse, 1 name, 2 store, 3 state. */
    public ListTableModel ListTiendasAlmacen(IdTienda id) {
        // Reads configuracion.almacen, not sistema.tienda, so the condition filters warehouses.
        return consultar("select idalmacen, nombre, idtienda, estado from configuracion.almacen " + id.getCondicion());
    }

    /** The stores for the sales screens (the condition names idtienda). Columns: 0 idtienda, 1 name, 2 address. */
    public ListTableModel ListTiendas(IdTienda id) {
        // Three columns only, so the sales screens read the address at index 2.
        return consultar("select idtienda, descripcion, direccion from sistema.tienda " + id.getCondicion());
    }
}
