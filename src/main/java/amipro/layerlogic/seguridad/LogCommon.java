package amipro.layerlogic.seguridad;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdSistema;
import org.amipro.TableModel.ListTableModel;

/** Lists that the security and document screens pick from. */
public class LogCommon extends Datos {

    /** Stores: 0 id_sucursal (number), 1 nombre, 2 direccion, 3 idsucursal, 4 sucursal, 5 id_empresa, 6 empresa. */
    public ListTableModel v_sucursal(IdSistema id) {
        // The caller's condition is appended as written, so it must be a whole clause such as
        // "where ...", or empty.
        return consultar("select * from sistema.v_sucursal " + id.getCondicion());
    }

    /** The states (sistema.estado) by the caller's condition: 0 id_estado, 1 descripcion. */
    public ListTableModel v_listar_estado(IdSistema id) {
        // The order by is added after the condition, so the condition must not carry its own order
        // by.
        return consultar("select * from sistema.v_listar_estado " + id.getCondicion() + " order by id_estado");
    }

    /** Cash boxes and bank accounts by the caller's condition (id_cajabanco, caja_banco): 0 id, 1 name. */
    public ListTableModel V_CAJABANCO(IdSistema id) {
        return consultar("select * from configuracion.v_cajabanco " + id.getCondicion());
    }

    /** The series settings by the caller's condition: 0 comprobante, 1 serie, 2 correlativo (last number), 3 impresora, 4 plantilla. */
    public ListTableModel V_CONFIGSERIES(layeridentidad.common.IdSeries id) {
        // Columns 5 to 7 also give id_estado, id_empresa and idtienda, so the condition can filter
        // on them.
        return consultar("select id_comprobante, serie, correlativo, impresora, plantilla, id_estado, id_empresa, idtienda"
                + " from configuracion.series " + id.getCondicion());
    }
}
