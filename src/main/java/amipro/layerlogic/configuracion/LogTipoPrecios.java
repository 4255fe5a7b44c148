package amipro.layerlogic.configuracion;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.sistema.IdSistema;
import java.sql.Connection;
import java.sql.SQLException;
import org.amipro.TableModel.ListTableModel;

/**
 * Price lists (configuracion.listaprecios). Writes return "1" and set opRet to 1 when they went
 * through, else they return the message to show.
 */
public class LogTipoPrecios extends Datos {

    /** Columns: 0 code, 1 name, 2 start, 3 expiry, 4 state ('A' active, 'I' inactive), 5 remarks. */
    public ListTableModel ListarListaPrecios(IdSistema id) {
        // The condition is appended as given; an empty one lists every price list.
        return consultar("select idlistaprecios, nombre, fec_inicio, fec_caduca, estado, observaciones from configuracion.listaprecios "
                + id.getCondicion());
    }

    /**
     * op 1 adds the list (op1 1: with the prices of the list whose code is idtransaccion), op 2
     * changes the list whose code is idGenerico.
     */
    public String GrabarListaPrecios(IdSistema id) {
        String r;
        // Only op 2 updates; every other op inserts a new list.
        if (id.getOp() == 2) {
            r = ejecutar("update configuracion.listaprecios set nombre = ?, fec_inicio = ?::timestamp, fec_caduca = ?::timestamp,"
                    + " estado = ?, observaciones = ?, idusuario = ? where idlistaprecios = ?::int",
                    id.getNombre(), id.getFec_inicio(), id.getFec_caduca(), id.getEstado(), id.getObservaciones(),
                    id.getIdusuario(), id.getIdGenerico());
        } else {
            try {
                Connection cn = conexion();
                // Autocommit is off so that the commit or rollback below decides the writes made
                // on this connection.
                cn.setAutoCommit(false);
                r = ejecutar("insert into configuracion.listaprecios (nombre, fec_inicio, fec_caduca, estado, observaciones, idusuario)"
                        + " values (?, ?::timestamp, ?::timestamp, ?, ?, ?)", id.getNombre(), id.getFec_inicio(),
                        id.getFec_caduca(), id.getEstado(), id.getObservaciones(), id.getIdusuario());
                if (r.equals("1") && id.getOp1() == 1) {
                    // currval gives the code the insert above just took in this session, so the
                    // copied prices land on the new list. There is no column list, so the selected
                    // columns must follow the table's column order, ending with the user and
                    // now().
                    r = ejecutar("insert into configuracion.lista_precios_producto select currval(pg_get_serial_sequence("
                            + "'configuracion.listaprecios', 'idlistaprecios')), idproducto, idunimed, idtipos_precio, costo, flete,"
                            + " otros_costos, peso, costo_unitario, pvp, porcent_utilidad, val_unidad, val_minimo, precio1, precio2,"
                            + " precio3, precio4, precio5, porcent_util1, porcent_util2, porcent_util3, porcent_util4, porcent_util5,"
                            + " predeterminado, estado, ?, now() from configuracion.lista_precios_producto where idlistaprecios = ?::int",
                            id.getIdusuario(), id.getIdtransaccion());
                }
                // The work is committed only when every step answered "1"; a failed copy also
                // rolls back the new list.
                if (r.equals("1")) {
                    cn.commit();
                } else {
                    cn.rollback();
                }
            } catch (SQLException ex) {
                // A connection failure answers with the driver's message, and opRet becomes 0
                // below.
                r = ex.getMessage();
            } finally {
                closeConnection();
            }
        }
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }

    /** Deletes the list whose code the form puts in condicion. */
    public String EliminarListaPrecios(IdSistema id) {
        // The database casts the trimmed code to int, so text that is not a number comes back as
        // its error message.
        String r = ejecutar("delete from configuracion.listaprecios where idlistaprecios = ?::int", id.getCondicion().trim());
        id.setOpRet(r.equals("1") ? 1 : 0);
        return r;
    }
}
