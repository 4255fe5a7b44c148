package amipro.layerlogic.operaciones;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import java.util.List;
import org.amipro.TableModel.ListTableModel;

/**
 * The movements of the cash boxes (caja.movimientos). A movement's amount is its ingresos
 * (sales; a manual movement's signed amount), its cobranzas (collections) or, for all of them,
 * ingresos + cobranzas - gastos; annulled movements (estado N) don't count.
 */
public class LogMovimientosCaja extends Datos {

    /**
     * The active movements of a box between two dates, summed. params: 0 the cursor's name (not
     * used), 1 the layout (1: a row per currency, 0 currency, then 1 canje, 2 cheque, 3 efectivo,
     * 4 tarjeta, 5 deposito; 2: a row per payment form, 0 form, 1 soles, 2 dollars), 2 what counts
     * (1 sales, 2 collections, 3 all), 3 from and 4 to (dd/MM/yyyy), 5 the box's code.
     */
    public ListTableModel CUR_MOVIMIENTOS_CAJA(IdMovimientosCaja id) {
        List p = id.getParams();
        int que = Integer.parseInt(p.get(2).toString());
        String monto = que == 1 ? "m.ingresos" : que == 2 ? "m.cobranzas" : "m.ingresos + m.cobranzas - m.gastos";
        String movs = " from caja.movimientos m where m.estado = 'A' and m.idcaja = ?"
                + " and m.fecha_mov::date between cast(? as date) and cast(? as date)";
        Object[] valores = {Integer.valueOf(p.get(5).toString()), p.get(3).toString(), p.get(4).toString()};
        if (Integer.parseInt(p.get(1).toString()) == 1) {
            return consultar("select d.abreviatura, coalesce(sum(t.monto) filter (where t.idformapago = '05'), 0),"
                    + " coalesce(sum(t.monto) filter (where t.idformapago = '01'), 0), coalesce(sum(t.monto) filter (where t.idformapago = '03'), 0),"
                    + " coalesce(sum(t.monto) filter (where t.idformapago = '04'), 0), coalesce(sum(t.monto) filter (where t.idformapago = '02'), 0)"
                    + " from (select m.iddivisa, m.idformapago, " + monto + " as monto" + movs + ") t"
                    + " join configuracion.divisa d on d.iddivisa = t.iddivisa group by d.iddivisa, d.abreviatura order by d.iddivisa", valores);
        }
        return consultar("select f.descripcion, coalesce(sum(t.monto) filter (where t.iddivisa = 1), 0),"
                + " coalesce(sum(t.monto) filter (where t.iddivisa = 2), 0)"
                + " from (select m.iddivisa, m.idformapago, " + monto + " as monto" + movs + ") t"
                + " join configuracion.formapago f on f.idformapago = t.idformapago group by f.idformapago, f.descripcion order by f.idformapago", valores);
    }
}
