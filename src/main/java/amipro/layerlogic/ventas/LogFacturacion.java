package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.ventas.IdFacturacion;
import org.amipro.TableModel.ListTableModel;

/** Sales documents and their instalments. */
public class LogFacturacion extends Datos {

    /**
     * Instalments of a sale: 0 idcuota, 1 idfacturacion, 2 nro_cuota, 3 vencimiento, 4 importe,
     * 5 ncr, 6 dscto, 7 mora, 8 amortizacion, 9 saldo, 10 dias vencidos, 11 ultimo pago, 12 estado.
     */
    public ListTableModel v_listar_cuotas_hists(IdFacturacion id) {
        return consultar("select * from ventas.v_listar_cuotas_hists " + id.getCondicion());
    }
}
