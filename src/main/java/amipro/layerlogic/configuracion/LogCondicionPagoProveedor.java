package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCondicionPagoProveedor;
import org.amipro.TableModel.ListTableModel;

/** The payment condition of each supplier (configuracion.condicionpago_proveedor). */
public class LogCondicionPagoProveedor extends Datos {

    /** Columns: 0 supplier, 1 payment method, 2 state, 3 registered, 4 days of credit. */
    public ListTableModel SeleccionarCondicionPagoProv(IdCondicionPagoProveedor id) {
        // Callers read these columns by position, so a new column goes at the end to keep indices
        // 0 to 4 as listed above.
        return consultar("select idproveedor, idformapago, estado, fecha_registro, dias_credito"
                + " from configuracion.condicionpago_proveedor " + id.getCondicion());
    }
}
