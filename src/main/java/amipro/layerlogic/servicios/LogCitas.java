/*
 * Lists an appointment's clients, appointments and requests from database views, and saves an
 * appointment with its request rows. Each listing appends the caller's condition to a select and
 * returns the rows as a table model. Grabar turns off autocommit, inserts or updates the
 * appointment, may advance the document series, then applies the grid's request rows. It commits
 * only if every step answered "1", otherwise it rolls back, and it closes the connection at the
 * end.
 */
package amipro.layerlogic.servicios;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.servicios.IdCitas;
import java.sql.Connection;
import java.sql.SQLException;
import javax.swing.table.TableModel;
import org.amipro.TableModel.ListTableModel;

/** Service appointments (servicios.citas) and their requests (servicios.det_citas), as frmRegistroCitas lists and saves them. */
public class LogCitas extends Datos {

    /** The clients' addresses: 0 document, 1 client, 2 address, 3 phone, 4 route, 5 idcliente, 6 address code. */
    public ListTableModel v_listar_clentes(IdCitas id) {
        return consultar("select * from servicios.v_listar_clientes_citas " + id.getCondicion());
    }

    /** The appointments, columns as servicios.v_listar_citas gives them (see 28_servicios.sql). */
    public ListTableModel v_listar_citas(IdCitas id) {
        return consultar("select * from servicios.v_listar_citas " + id.getCondicion());
    }

    /** An appointment's requests: 0 request, 1 its id. */
    public ListTableModel v_listar_requerimiento(IdCitas id) {
        return consultar("select * from servicios.v_listar_requerimiento_citas " + id.getCondicion());
    }

    /**
     * Saves an appointment: op 1 a new one, numbered next in its store (idcita then holds the
     * number) and its document number taken from the series, op 2 the changes to idcita; the
     * requests of the grid are added (N), changed (U) or taken out (D). "1" and opRet 1 when saved,
     * else the message to show.
     */
    public String Grabar(IdCitas id) {
        String msg;
        // The order of these 34 values must match the column list and the placeholders below,
        // position by position.
        Object[] datos = {id.getPlaca(), id.getModelo(), id.getFecha_emision(), id.getLibro_servicio(), id.getFec_servicio_anterior(),
            id.getKm_serv_anterior(), id.getRecomendacion_serv_anterior(), id.getTipo_servicio_anterior(), id.getIdtipo_servicio(),
            id.getFec_inicio_problema(), id.getFrecuencia_problemas(), id.getLugar_problemas(), id.getOtros_problesmas(),
            id.getDetalle_problema(), id.getFec_recepcion(), id.getHora_cepcion(), id.getIngresa_cliente(), id.getRecoge_empresa(),
            id.getFec_entrega(), id.getHora_entrega(), id.getEntrega_en_taller(), id.getEntrega_en_casa(), id.getEstado(),
            id.getIdrutaCli(), id.getIdcliente(), id.getIddircliente(), id.getObservaciones(), id.getIdTipComprobante(),
            id.getSerieComprobante(), id.getCorrelativo(), id.getIdtransaccion(), id.getIdpersonal(), id.getIdusuario(), id.getIdTienda()};
        String campos = "placa, modelo, fecha_emision, libro_servicio, fec_servicio_anterior, km_serv_anterior,"
                + " recomendacion_serv_anterior, tipo_servicio_anterior, idtipo_servicio, fec_inicio_problema, frecuencia_problemas,"
                + " lugar_problemas, otros_problemas, detalle_problema, fec_recepcion, hora_recepcion, ingresa_cliente, recoge_empresa,"
                + " fec_entrega, hora_entrega, entrega_en_taller, entrega_en_casa, estado, idruta, idcliente, iddircliente, observaciones,"
                + " idtipcomprobante, serie, correlativo, idtransaccion, idpersonal, idusuario, idtienda";
        // Five of the 34 placeholders are cast to timestamp: fecha_emision, fec_servicio_anterior,
        // fec_inicio_problema, fec_recepcion and fec_entrega.
        String valores = "?, ?, cast(? as timestamp), ?, cast(? as timestamp), ?, ?, ?, ?, cast(? as timestamp), ?, ?, ?, ?,"
                + " cast(? as timestamp), ?, ?, ?, cast(? as timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?";
        try {
            Connection c = conexion();
            c.setAutoCommit(false);
            if (id.getOp() == 1) {
                // The new number is the store's highest idcita plus one, so a store whose highest
                // is 41 gets 42 and a store with none gets 1; the 35th parameter is the store for
                // that subquery.
                try (java.sql.PreparedStatement ps = c.prepareStatement("insert into servicios.citas (" + campos + ", idcita) select "
                        + valores + ", (select coalesce(max(idcita), 0) + 1 from servicios.citas where idtienda = ?) returning idcita")) {
                    Object[] v = concat(datos, id.getIdTienda());
                    for (int i = 0; i < v.length; i++) {
                        ps.setObject(i + 1, v[i]);
                    }
                    try (java.sql.ResultSet rs = ps.executeQuery()) {
                        rs.next();
                        // Keeps the generated number so that new request rows below are stored
                        // under this appointment.
                        id.setIdcita(rs.getString(1));
                    }
                }
                msg = "1";
                // The series is updated only when the document number is all digits; greatest
                // never moves the counter back, so a series at 120 stays at 120 when 118 is saved.
                if (id.getCorrelativo() != null && id.getCorrelativo().trim().matches("[0-9]+")) {
                    msg = ejecutar("update configuracion.series set correlativo = greatest(correlativo, ?) where idtienda = ?"
                            + " and id_comprobante = ? and serie = ?", Integer.valueOf(id.getCorrelativo().trim()), id.getIdTienda(),
                            id.getIdTipComprobante(), id.getSerieComprobante());
                }
            } else {
                // The parameters are the 34 values, then idcita, then idtienda, which fill the 36
                // placeholders.
                msg = ejecutar("update servicios.citas set (" + campos + ") = (" + valores + ") where idcita = cast(? as integer)"
                        + " and idtienda = ?", concat(concat(datos, id.getIdcita()), id.getIdTienda()));
            }
            TableModel req = id.getModelDetalle();
            // The loop stops at the first step that does not answer "1", and it skips the rows
            // when there is no grid.
            for (int i = 0; msg.equals("1") && req != null && i < req.getRowCount(); i++) {
                // Grid columns: 1 request text, 2 request id, 3 row state; rows in any other state
                // are left alone.
                String estado = String.valueOf(req.getValueAt(i, 3));
                String texto = String.valueOf(req.getValueAt(i, 1));
                String idreq = String.valueOf(req.getValueAt(i, 2));
                if (estado.equals("N")) {
                    msg = ejecutar("insert into servicios.det_citas (idcita, idtienda, requerimiento) values (cast(? as integer), ?, ?)",
                            id.getIdcita(), id.getIdTienda(), texto);
                } else if (estado.equals("D") && !idreq.isEmpty()) {
                    msg = ejecutar("delete from servicios.det_citas where idrequerimiento = cast(? as integer)", idreq);
                } else if (estado.equals("U") && !idreq.isEmpty()) {
                    msg = ejecutar("update servicios.det_citas set requerimiento = ? where idrequerimiento = cast(? as integer)", texto, idreq);
                }
            }
            // A failed series update or request row rolls back the appointment as well.
            if (msg.equals("1")) {
                c.commit();
            } else {
                c.rollback();
            }
        } catch (SQLException ex) {
            // The driver's message becomes the answer, and the rollback is attempted on the
            // connection from conexion().
            msg = ex.getMessage();
            try {
                conexion().rollback();
            } catch (SQLException e) {
                msg = e.getMessage();
            }
        } finally {
            closeConnection();
        }
        // opRet is 1 only when the answer is exactly "1".
        id.setOpRet(msg.equals("1") ? 1 : 0);
        return msg;
    }

    /**
     * Returns a copy of a that is one longer, with b as its last element, for the extra
     * parameters.
     */
    private static Object[] concat(Object[] a, Object b) {
        Object[] r = java.util.Arrays.copyOf(a, a.length + 1);
        r[a.length] = b;
        return r;
    }
}
