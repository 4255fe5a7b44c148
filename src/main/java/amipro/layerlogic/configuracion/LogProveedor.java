package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdProveedor;
import org.amipro.TableModel.ListTableModel;

/**
 * Suppliers (configuracion.proveedor) and their addresses (configuracion.dirproveedor). The
 * forms' conditions name the columns of the queries below.
 */
public class LogProveedor extends Datos {

    /** Columns: 0 code, 1 business name, 2 trade name, 3 RUC. */
    public ListTableModel LIstadoProveedores(IdProveedor id) {
        return consultar("select idproveedor, razon_social, nom_comercial, ruc from configuracion.proveedor " + id.getCondicion());
    }

    /**
     * Columns: 0 code, 1 business name, 2 RUC, 3 e-mail, 4 user, 5 registered, 6 changed, 7 state,
     * 8 supplier type, 9 trade name.
     */
    public ListTableModel Seleccionar(IdProveedor id) {
        return consultar("select idproveedor, razon_social, ruc, email, cod_usuario, fecha_registro, fecha_modifica, estado,"
                + " idtipoproveedor, nom_comercial from configuracion.proveedor " + id.getCondicion());
    }

    /**
     * Columns: 0 address id, 1 supplier, 2 street, 3 district, 4 province, 5 department, 6 state,
     * 7 district code.
     */
    public ListTableModel LIstarDirecionProveedores(IdProveedor id) {
        return consultar("select * from (select d.iddirproveedor, d.idproveedor, d.nomvia as direccion,"
                + " coalesce(u.distrito, '') as distrito, coalesce(u.provincia, '') as provincia,"
                + " coalesce(u.departamento, '') as departamento, d.estado, d.iddistrito from configuracion.dirproveedor d"
                + " left join configuracion.v_ubigeo u on u.iddistrito = d.iddistrito) d " + id.getCondicion());
    }
}
