package amipro.layerlogic.operaciones;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.operaciones.IdMovimientosCaja;
import org.amipro.TableModel.ListTableModel;

/**
 * Cash movements of the boxes (ventas.movimientos_caja) and their reasons. Writes return "1" and
 * set opRet to 1 when they went through, else the message to show.
 */
public class LogMovimientosCaja extends Datos {

    /** Today's movements: 0 #, 1 code, 2 date, 3 reason, 4 reference, 5 collections, 6 income, 7 expenses. */
    public ListTableModel v_listar_movimientos_caja_diaria(IdMovimientosCaja id) {
        return consultar("select * from ventas.v_listar_movimientos_caja_diaria " + id.getCondicion());
    }

    /** What each box took per day and form of payment: 0 box, 1 day (fecha_mov), 2 form's code, 3 form, 4 amount. */
    public ListTableModel v_listar_operaciones_mov_caja(IdMovimientosCaja id) {
        return consultar("select * from ventas.v_listar_operaciones_mov_caja " + id.getCondicion());
    }

    /** The reasons of the movements: 0 code, 1 name, 2 operation (I income, S outflow), 3 state. */
    public ListTableModel v_listar_motivos_movimiento_caja(IdMovimientosCaja id) {
        return consultar("select * from ventas.v_listar_motivos_movimiento_caja " + id.getCondicion());
    }

    /** op 1 records the movement of a box, dated fecha_mov, under its reason. */
    public String GrabarMovimientoCaja(IdMovimientosCaja id) {
        String r = ejecutar("insert into ventas.movimientos_caja (idcaja, fecha_mov, idoperacion, glosa, cobranzas, ingresos, gastos,"
                + " iddivisa, item, idusuario) values (?, ?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?)",
                id.getIdcaja(), id.getFecha_mov(), id.getIdoperacion(), id.getGlosa(), id.getCobranzas(), id.getIngresos(),
                id.getGastos(), id.getIdDivisa(), id.getItem(), id.getIdusuario());
        id.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }
}
