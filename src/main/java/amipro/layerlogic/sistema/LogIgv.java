package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdIgv;
import org.amipro.TableModel.ListTableModel;

/**
 * The IGV rates of sistema.igv. Writes answer "1" when they went through, else the message.
 */
public class LogIgv extends Datos {

    /** Columns: 0 idigv, 1 rate (percent), 2 opened, 3 closed, 4 state, 5 store. */
    public ListTableModel listarIgv(IdIgv id) {
        return consultar("select idigv, valor_igv, fecha_apertura, fecha_cierre, estado, idtienda from sistema.igv "
                + id.getCondicion());
    }

    /** op 1 adds a rate; any other op writes the rate, state and closing date of row idItemIgv. */
    public String GuardaIgv(IdIgv id) {
        if (id.getOp() == 1) {
            // The rate travels in saldo_inicial_s. Both dates must be text that casts to a
            // timestamp, or null.
            return ejecutar("insert into sistema.igv (valor_igv, fecha_apertura, fecha_cierre, estado, idtienda, idusuario)"
                    + " values (?, ?::timestamp, ?::timestamp, ?, ?, ?)", id.getSaldo_inicial_s(), id.getFecha_apertura(),
                    id.getFecha_cierre(), id.getEstado(), id.getIdTienda(), id.getIdusuario());
        }
        // An update never changes fecha_apertura or idtienda; only the rate, state, closing date
        // and user are written.
        return ejecutar("update sistema.igv set valor_igv = ?, estado = ?, fecha_cierre = ?::timestamp, idusuario = ?"
                + " where idigv = ?", id.getSaldo_inicial_s(), id.getEstado(), id.getFecha_cierre(), id.getIdusuario(),
                id.getIdItemIgv());
    }
}
