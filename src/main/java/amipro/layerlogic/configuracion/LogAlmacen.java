package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdAlmacen;
import amipro.layeridentidad.configuracion.IdAlmacenTienda;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/**
 * Warehouses (configuracion.almacen), each of a store, with its manager (configuracion.personal)
 * and district, and the warehouses of each user (configuracion.almacen_usuario). InsertarAlmacen
 * sets opRet to 1 when the write went through.
 */
public class LogAlmacen extends Datos {

    /**
     * Columns: 0 code, 1 name, 2 address, 3 manager's code, 4 district's code, 5 district, 6 store,
     * 7 branch, 8 company, 9 state, 10 store's code, 11 default, 12 company's code, 13 branch's code.
     */
    public ListTableModel SeleccionarAlmacen(IdAlmacen id) {
        // The joins are wrapped in a subquery so the caller's condition can use the output names
        // (encargado, distrito, tienda, idempresa). The left joins keep warehouses that have no
        // manager or district, and coalesce turns their missing values into ''. The pattern test
        // admits only all-digit personnel codes to the int comparison with cod_encargado.
        return consultar("select * from (select a.idalmacen, a.nombre, coalesce(a.direccion, '') as direccion,"
                + " coalesce(p.idpersonal, '') as encargado, a.iddistrito, coalesce(d.nombre, '') as distrito, t.descripcion as tienda,"
                + " s.descripcion as sucursal, e.razon_social as empresa, a.estado, a.idtienda, a.predeterminado, s.id_empresa as idempresa,"
                + " a.idsucursal from configuracion.almacen a join sistema.tienda t on t.idtienda = a.idtienda"
                + " join sistema.sucursal s on s.idsucursal = t.idsucursal join sistema.empresa e on e.id_empresa = s.id_empresa"
                + " left join configuracion.personal p on p.idpersonal ~ '^[0-9]+$' and p.idpersonal::int = a.cod_encargado"
                + " left join configuracion.distrito d on d.iddistrito = a.iddistrito) a " + id.getCondicion());
    }

    /**
     * Writes the warehouse in the store of the second argument, only when the form found its fields
     * complete (op1 1): op 1 adds it, op 2 changes the one with the given code.
     */
    public String InsertarAlmacen(IdAlmacen id, IdAlmacenTienda tienda) {
        String r;
        // When the form did not mark its fields complete, nothing is written, the message is
        // returned and opRet ends as 0.
        if (id.getOp1() != 1) {
            r = "Complete los datos del almacen";
        } else if (id.getOp() == 1) {
            // The store comes from the second argument, not from id.
            r = ejecutar("insert into configuracion.almacen (nombre, direccion, idtienda, predeterminado, estado, cod_usuario,"
                    + " cod_encargado, iddistrito, idsucursal) values (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    id.getNombre(), id.getDireccion(), tienda.getCod_tienda(), id.getPredeterminado(), id.getEstado(),
                    id.getCod_usuario(), id.getCod_encargado(), id.getCod_distrito(), id.getCod_sucursal());
        } else {
            // Any op other than 1 updates. Here the row is matched by idalmacen directly, not as
            // text.
            r = ejecutar("update configuracion.almacen set nombre = ?, direccion = ?, idtienda = ?, predeterminado = ?, estado = ?,"
                    + " cod_usuario = ?, cod_encargado = ?, iddistrito = ?, idsucursal = ? where idalmacen = ?",
                    id.getNombre(), id.getDireccion(), tienda.getCod_tienda(), id.getPredeterminado(), id.getEstado(),
                    id.getCod_usuario(), id.getCod_encargado(), id.getCod_distrito(), id.getCod_sucursal(), id.getCod_almacen());
        }
        // opRet is 1 only on the exact answer "1".
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    /** Deletes the warehouse whose code the form puts in condicion: "1", "0" when other rows refer to it, else the message. */
    public String EliminarAlmacen(IdAlmacen id) {
        // This runs its own statement instead of ejecutar so that the SQLState of a failure can be
        // read.
        try (PreparedStatement ps = conexion().prepareStatement("delete from configuracion.almacen where idalmacen::text = ?")) {
            // The code is trimmed because the comparison is on text.
            ps.setString(1, id.getCondicion().trim());
            ps.executeUpdate();
            return "1";
        } catch (SQLException ex) {
            // 23503 is PostgreSQL's foreign key violation, meaning other rows still refer to this
            // warehouse. It maps to "0"; any other failure returns the driver's message.
            return "23503".equals(ex.getSQLState()) ? "0" : ex.getMessage();
        } finally {
            // The connection is closed on every path, including the early return of "1".
            closeConnection();
        }
    }

    /** Columns: 0 code, 1 name, 2 store's code, 3 state; the condition names idtienda and estado. */
    public ListTableModel SeleccionarAlmacenTienda(IdAlmacen id) {
        // The condition is appended with no wrapping, so it must name the table's own columns.
        return consultar("select idalmacen, nombre, idtienda, estado from configuracion.almacen " + id.getCondicion());
    }

    /**
     * The users' warehouses (seguridad.v_usuario_almacen): 0 code, 1 user, 2 state, 4 default,
     * 5 name; the condition names idusuario.
     */
    public ListTableModel ListadoAlmacenUserDet(IdAlmacen id) {
        // Column 3 of the view is not used by the callers described above.
        return consultar("select * from seguridad.v_usuario_almacen " + id.getCondicion());
    }

    /** Columns: 0 code, 1 name, 2 address, 3 store, 4 default, 5 state. */
    public ListTableModel Seleccionar(IdAlmacen id) {
        // The condition is appended directly to the table, so it must use configuracion.almacen's
        // own column names.
        return consultar("select idalmacen, nombre, direccion, idtienda, predeterminado, estado from configuracion.almacen "
                + id.getCondicion());
    }

    /** The warehouses that the condition names (idalmacen, idtienda), as Seleccionar gives them: 0 code, 1 name. */
    public ListTableModel ListarAlmacen(IdAlmacen id) {
        // This gives the same columns as Seleccionar; callers only read the first two.
        return Seleccionar(id);
    }

    /** Warehouses by the caller's condition (id_almacen): 0 code, 1 name, 2 store, 3 address, 4 state. */
    public ListTableModel V_ALMACEN(IdAlmacen id) {
        return consultar("select * from configuracion.v_almacen " + id.getCondicion());
    }

    /** The warehouses of a user, the first being the default (filter idusuario). Columns: 0 code, 1 name. */
    public ListTableModel Listaralmacenusuario(IdAlmacen id) {
        // idusuario is selected only so that the outer condition can filter on it.
        return consultar("select * from (select u.idalmacen, a.nombre, u.idusuario from configuracion.almacen_usuario u"
                + " join configuracion.almacen a on a.idalmacen = u.idalmacen order by u.predeterminado desc, u.idalmacen) a " + id.getCondicion());
    }

    /**
     * The active warehouses with a product's stock by unit (filter estado, idalmacen, idproducto,
     * idunimed, idtienda). Columns: 0 code, 1 name, 2 unit, 3 available, 4 product, 5 unit code.
     */
    public ListTableModel ListadoAlmacenTienda(IdAlmacen id) {
        // The join to configuracion.almacen brings in estado, so the condition can keep only
        // active warehouses.
        return consultar("select * from (select s.idalmacen, s.almacen, s.unidad, s.stock, s.idproducto, s.idunimed, a.estado,"
                + " s.idtienda from configuracion.v_producto_stock s join configuracion.almacen a on a.idalmacen = s.idalmacen) s "
                + id.getCondicion());
    }

    /** The kinds of inventory count: 0 id, 1 name. */
    public ListTableModel ListarTipoInv(IdAlmacen id) {
        // The order by follows the condition, so the condition must not carry its own order by.
        return consultar("select idtip_inv, descripcion from almacen.tipo_inventario " + id.getCondicion() + " order by idtip_inv");
    }

    /** Columns: 0 familia, 1 idproducto, 2 producto, 3 grupo, 4 origen, 5 idgrupo. */
    public ListTableModel v_listar_stock_producto(IdAlmacen id) {
        return consultar("select * from almacen.v_listar_stock_producto " + id.getCondicion());
    }

    /** Columns: 0 idproducto, 1-9 its stock in the first nine warehouses by code, 10 total. */
    public ListTableModel v_listar_stock_almacen(IdAlmacen id) {
        return consultar("select * from almacen.v_listar_stock_almacen " + id.getCondicion());
    }
}
