package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdSolicitdCreditos;
import org.amipro.TableModel.ListTableModel;

/** Credit applications (ventas.solicitud_credito). */
public class LogSocitudCredito extends Datos {

    /**
     * The applications to pick one to edit: 0 idtienda, 1 idsolicitud, 4 fecha, 48 cliente,
     * 62 nro_solicitud, 75 estado (see the view); filtered by cliente, nro_documento, nro_solicitud.
     */
    public ListTableModel v_listar_solicitud_credito_edicion(IdSolicitdCreditos id) {
        // The condition is appended right after the view name, so it must be empty or carry its
        // own where clause.
        return consultar("select * from ventas.v_listar_solicitud_credito_edicion " + id.getCondicion());
    }

    /**
     * The applications a sale bills (frmListadoSolicitudCredito): 0 idtienda, 1 idsolicitud, 2 nro_solicitud,
     * 3 fecha, 4 cliente, 5 nro_documento, 6 monto, 7 estado, 8 idcliente, 9 iddircliente, 10 idruta, 11 idpersonal, 12 idsolicitud_credito.
     */
    public ListTableModel v_listar_solicitud_credito_ventas(IdSolicitdCreditos id) {
        // As above, the condition is appended as it comes and must be empty or start with its own
        // clause.
        return consultar("select * from ventas.v_listar_solicitud_credito_ventas " + id.getCondicion());
    }
}
