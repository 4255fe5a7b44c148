package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdVales;
import org.amipro.TableModel.ListTableModel;

/** Consumption vouchers (ventas.vales) that a sale redeems. */
public class LogVales extends Datos {

    /**
     * Columns: 0 idvale, 1 nro_vale, 2 idpedido, 3 monto, 4 fecha_emision, 5 fecha_vencimiento,
     * 6 glosa, 7 estado ('A' not yet redeemed); filtered by the form's condition.
     */
    public ListTableModel ListarVales(IdVales id) {
        // The condition follows the table name directly, so it must be empty or a complete clause.
        return consultar("select idvale, nro_vale, idpedido, monto, fecha_emision, fecha_vencimiento, glosa, estado from ventas.vales "
                + id.getCondicion());
    }
}
