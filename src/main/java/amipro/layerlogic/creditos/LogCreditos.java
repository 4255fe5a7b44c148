package amipro.layerlogic.creditos;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import java.util.List;
import org.amipro.TableModel.ListTableModel;

/**
 * Credits: sales on credit with their instalments (ventas.cuotas) and what was paid on them. Reads
 * return the rows with the columns in the order the forms read them; writes answer "1" when they
 * went through, else the message to show.
 */
public class LogCreditos extends Datos {

    /**
     * Instalments falling due between two dates, for the accounting report: 0 client, 1 DNI/RUC,
     * 2 address, 3 issue date, 4 instalment number, 5 due date, 6 amount. params: 0 the cursor's
     * name (unused), 1-2 from and to (dd/MM/yyyy).
     */
    public ListTableModel cur_listar_creditos_fechas(IdMovimientosCaja id) {
        List<?> p = id.getParams();
        return consultar("select f.cliente, f.nro_documento, f.direccion, to_char(f.fecha_emision, 'DD/MM/YYYY'), c.nro_cuota,"
                + " to_char(c.vencimiento, 'DD/MM/YYYY'), c.importe"
                + " from ventas.cuotas c join ventas.facturacion f using (idfacturacion)"
                + " where f.estado = '1' and c.vencimiento between to_date(?, 'DD/MM/YYYY') and to_date(?, 'DD/MM/YYYY')"
                + " order by c.vencimiento, f.cliente, c.nro_cuota",
                p.get(1).toString(), p.get(2).toString());
    }
}
