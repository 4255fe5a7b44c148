package amipro.layerlogic.sistema;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCaja;
import amipro.layeridentidad.sistema.IdConfiguracion;
import org.amipro.TableModel.ListTableModel;

/**
 * The system date that each store opens and closes (sistema.fechasistema). The open and close
 * answer {"Ok", message} when they went through, else {"Error", the database's message}.
 */
public class LogConfiguracion extends Datos {

    /** Columns: 0 idfechasistema, 1 date, 2 opened, 3 closed, 4 state, 5 store. */
    public ListTableModel ListarFechasistema(IdConfiguracion id) {
        return consultar("select idfechasistema, fecha, fecha_apertura, fecha_cierre, estado, idtienda"
                + " from sistema.fechasistema " + id.getCondicion());
    }

    /** The cash boxes of the store whose id is the condition. */
    public ListTableModel listar_cajas_tienda(IdConfiguracion id) {
        // Here the condition is bound as the idtienda parameter, not appended as a clause like the
        // other lists, so it must hold only the store id.
        return consultar("select * from configuracion.caja where idtienda = ?", id.getCondicion());
    }

    /** Opens the date fecha for the store with the state given. */
    public Object[] ApertuturaCierreSistema(IdConfiguracion id) {
        // The double cast reads fecha as timestamp text and keeps only its date, so any time of
        // day in fecha is dropped.
        String r = ejecutar("insert into sistema.fechasistema (fecha, estado, idtienda, idusuario) values (?::timestamp::date, ?, ?, ?)",
                id.getFecha(), id.getEstado(), id.getIdTienda(), id.getIdusuario());
        // Any answer other than "1" goes back unchanged as the error text.
        return r.equals("1") ? new Object[]{"Ok", "Fecha del sistema aperturada"} : new Object[]{"Error", r};
    }

    /** Closes, with the state given and the time now, the dates whose ids are column 0 of modelSis. */
    public Object[] CierresistemaYCajas(IdConfiguracion id, IdCaja caja) {
        // One update per row of modelSis. An empty model updates nothing and still answers "Ok".
        for (int i = 0; i < id.getModelSis().getRowCount(); i++) {
            String r = ejecutar("update sistema.fechasistema set estado = ?, fecha_cierre = now(), idusuario = ?"
                    + " where idfechasistema = ? and idtienda = ?", id.getEstado(), id.getIdusuario(),
                    ((Number) id.getModelSis().getValueAt(i, 0)).intValue(), id.getIdTienda());
            // Stops at the first failure and returns its message; later rows are not updated by
            // this call.
            if (!r.equals("1")) {
                return new Object[]{"Error", r};
            }
        }
        return new Object[]{"Ok", "Fechas del sistema cerradas"};
    }

    /** The system flags (sistema.flag_config): 0 flag, 1 description, 2 on, 3 operation. */
    public ListTableModel ListarConfdiguracionSistema(IdConfiguracion id) {
        return consultar("select idflagconfig, descripcion, estado, operacion from sistema.flag_config " + id.getCondicion());
    }

    /** Every column of the system flags: 0 flag, 1 description, 2 on, 3 operation, 7 value. */
    public ListTableModel SelectConfig_sistema(IdConfiguracion id) {
        return consultar("select idflagconfig, descripcion, estado, operacion, idtienda, cod_usuario, fecha_registro, valor"
                + " from sistema.flag_config " + id.getCondicion());
    }

    /** The same flags, as the forms that check one flag read them. */
    public ListTableModel Sele_flag_config(IdConfiguracion id) {
        // Delegates, so it always returns the four columns of ListarConfdiguracionSistema, without
        // valor.
        return ListarConfdiguracionSistema(id);
    }
}
