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
        return consultar("select * from ventas.v_listar_solicitud_credito_edicion " + id.getCondicion());
    }
}
