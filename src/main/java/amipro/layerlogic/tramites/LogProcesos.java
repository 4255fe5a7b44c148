package amipro.layerlogic.tramites;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.tramites.IdProcesos;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.logging.Level;
import java.util.logging.Logger;
import org.amipro.TableModel.ListTableModel;

/**
 * A vehicle's paperwork (schema tramites). The lists are queries whose columns follow the forms'
 * getValueAt indexes, with the forms' conditions appended as given; ids that the combos select
 * come as text. Writes answer "1" when they went through, else the message to show, and leave
 * opRet at 1 on success.
 */
public class LogProcesos extends Datos {

    /** A sold vehicle with its sales document. */
    private static final String SERIES = "tramites.series se JOIN ventas.facturacion f ON f.idfacturacion = se.idfacturacion ";

    /**
     * Every write passes its answer through here, so opRet follows the last write: 1 only for
     * exactly "1", else 0.
     */
    private static String resultado(IdProcesos id, String msg) {
        id.setOpRet("1".equals(msg) ? 1 : 0);
        return msg;
    }

    /**
     * Null stays null, so an optional date is written as SQL NULL; other text must be yyyy-mm-dd
     * hh:mm:ss[.f] or valueOf throws IllegalArgumentException, empty text included.
     */
    private static Timestamp fecha(String valor) {
        return valor == null ? null : Timestamp.valueOf(valor);
    }

    /**
     * Null or blank gives null; spaces are trimmed, so " 12 " gives 12, and other non-numeric text
     * throws NumberFormatException.
     */
    private static Integer numero(String valor) {
        return valor == null || valor.trim().isEmpty() ? null : Integer.valueOf(valor.trim());
    }

    /** Columns: 0 idproceso, 1 nombre, 2 estado. */
    public ListTableModel ListarProcesos(IdProcesos id) {
        // The condition goes before the order by, so it must be empty or a where clause without
        // its own ordering.
        return consultar("select idproceso, nombre, estado from tramites.procesos " + id.getCondicion() + " order by idproceso");
    }

    /** Columns: 0 idtramite, 1 proceso, 2 tramite, 3 estado ('1' active), 4 idproceso. */
    public ListTableModel ListarTramites(IdProcesos id) {
        // idtramite is cast to varchar so a condition can compare it with the text the combos
        // pass; the ordering casts it back so 10 sorts after 9, not after 1.
        return consultar("select * from (select t.idtramite::varchar as idtramite, p.nombre as proceso, t.nombre as tramite,"
                + " t.estado, t.idproceso from tramites.tramites t join tramites.procesos p on p.idproceso = t.idproceso) v "
                + id.getCondicion() + " order by idtramite::int");
    }

    /** op 1 adds a tramite to the process, op 2 changes the one whose id is idTramite. */
    public String GrabarTramites(IdProcesos id) {
        if (id.getOp() == 1) {
            return resultado(id, ejecutar("insert into tramites.tramites (nombre, idproceso, estado, idusuario) values (?, ?, ?, ?)",
                    id.getNombre(), id.getIdProc(), id.getEstado(), id.getIdusuario()));
        }
        // The id arrives as text; a blank one becomes null, and "where idtramite = null" matches
        // no row.
        return resultado(id, ejecutar("update tramites.tramites set nombre = ?, idproceso = ?, estado = ?, idusuario = ? where idtramite = ?",
                id.getNombre(), id.getIdProc(), id.getEstado(), id.getIdusuario(), numero(id.getIdTramite())));
    }

    /** Costs of the tramites followed up: 0 cliente, 1 modelo, 2 color, 3 chasis, 4 placa, 5 sent,
     * 6 tramite, 7 comprobante, 8 fecha_emision (sale), 9 idserie, 10 importe, 11 proceso, 12 idproceso. */
    public ListTableModel v_listar_costos_tramitaciones(IdProcesos id) {
        // SERIES brings the alias se and ends in a space; the join condition after it ties the
        // serie to the follow-up row. Rows with eliminado set are dropped before the caller's
        // condition applies.
        return consultar("select * from (select f.cliente, se.modelo, se.color, se.nro_chasis as chasis, se.placa,"
                + " to_char(s.fec_envio, 'DD/MM/YYYY') as fec_envio, t.nombre as tramite, f.nro_comprobante, f.fecha_emision,"
                + " se.idserie, t.costo as importe, p.nombre as proceso, t.idproceso"
                + " from tramites.seguimiento s join " + SERIES + " on se.idserie = s.idserie"
                + " join tramites.tramites t on t.idtramite = s.idtramite join tramites.procesos p on p.idproceso = t.idproceso"
                + " where not s.eliminado) v " + id.getCondicion() + " order by fecha_emision, cliente");
    }

    /** The sold vehicles, columns as in the view tramites.v_listar_impreciones_tramites. */
    public ListTableModel v_listar_impreciones_tramites(IdProcesos id) {
        return consultar("select * from tramites.v_listar_impreciones_tramites " + id.getCondicion());
    }

    /** The sold vehicles with their plates (tramites.v_listar_placas): 0 idserie, 1 idfacturacion, 2 cliente,
     * 3 comprobante, 4 fec_venta, 5 nro_chasis, 6 nro_motor, 7 modelo, 8 color, 9 placa, 10 fec_placa. */
    public ListTableModel v_listar_placas(IdProcesos id) {
        // The same text as v_listar_placas_r, so the grid and the report list rows in the same
        // order.
        return consultar("select * from tramites.v_listar_placas " + id.getCondicion() + " order by cliente, idserie");
    }

    /** The same rows for the report. */
    public ResultSet v_listar_placas_r(IdProcesos id) {
        return abrir("select * from tramites.v_listar_placas " + id.getCondicion() + " order by cliente, idserie");
    }

    /** A sold vehicle with its technical sheet: 0 codigo, 1 nombre, 2 clase, 3 marca, 4 nro_motor, 5 nro_chasis, 6-43 as the view lists them. */
    public ListTableModel V_LISTAR_PRODUCTOS_SERIES_TRAMITES(IdProcesos id) {
        return consultar("select * from tramites.v_listar_productos_series_tramites " + id.getCondicion());
    }

    /** A sold vehicle and its buyer, as the SUNARP registration forms print them. */
    public ListTableModel v_listar_series_reporte_sunart_naturales(IdProcesos id) {
        return consultar("select * from tramites.v_listar_series_reporte_sunart " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_series_reporte_sunart_naturales_r(IdProcesos id) {
        return abrir("select * from tramites.v_listar_series_reporte_sunart " + id.getCondicion());
    }

    /** Registers the plate number of the serie idSerie, given on fec_registro. */
    public String GrabarNroPlaca(IdProcesos id) {
        // A null fec_registro writes a null fec_placa.
        return resultado(id, ejecutar("update tramites.series set placa = ?, fec_placa = ? where idserie = ?",
                id.getNumero(), fecha(id.getFec_registro()), id.getIdSerie()));
    }

    /** The follow-up of a serie's tramites: 0 proceso, 1 tramite, 2 fec_envio, 3 fec_recepcion, 4 estado,
     * 5 observaciones, 6 idserie, 7 idproceso, 8 idtramite, 9 fec_registro, 10 correl, 11 eliminado. */
    public ListTableModel V_LISTAR_PROCESOS_TRAMITACIONES(IdProcesos id) {
        // Removed rows are kept here and returned in column 11; the condition decides whether to
        // hide them. Ties on fec_envio fall back to correl.
        return consultar("select * from (select p.nombre as proceso, t.nombre as tramite, s.fec_envio, s.fec_recepcion, s.estado,"
                + " s.observaciones, s.idserie, t.idproceso, t.idtramite::varchar as idtramite, s.fec_registro, s.correl, s.eliminado"
                + " from tramites.seguimiento s join tramites.tramites t on t.idtramite = s.idtramite"
                + " join tramites.procesos p on p.idproceso = t.idproceso) v " + id.getCondicion() + " order by fec_envio, correl");
    }

    /** op 1 records a tramite sent for the serie, op 2 changes the follow-up row correl. */
    public String GrabarProcesosTramites(IdProcesos id) {
        if (id.getOp() == 1) {
            // Only the insert writes idserie, fec_registro, eliminado and idtienda; the update
            // leaves them as they were.
            return resultado(id, ejecutar("insert into tramites.seguimiento (idserie, idtramite, fec_envio, fec_recepcion, fec_registro,"
                    + " estado, observaciones, eliminado, idtienda, idusuario) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    id.getIdSerie(), numero(id.getIdTramite()), fecha(id.getFec_envio()), fecha(id.getFec_recepcion()),
                    fecha(id.getFec_registro()), id.isEstate(), id.getObservaciones(), id.isEliminado(), id.getIdTienda(), id.getIdusuario()));
        }
        // correl picks the row; a blank correl becomes null and updates nothing.
        return resultado(id, ejecutar("update tramites.seguimiento set idtramite = ?, fec_envio = ?, fec_recepcion = ?, estado = ?,"
                + " observaciones = ?, idusuario = ? where correl = ?",
                numero(id.getIdTramite()), fecha(id.getFec_envio()), fecha(id.getFec_recepcion()), id.isEstate(),
                id.getObservaciones(), id.getIdusuario(), numero(id.getCorrel())));
    }

    /** Takes the follow-up row correl out of the lists. */
    public String EliminarTramiteProceso(IdProcesos id) {
        // The row stays with eliminado true, so its correl and history remain; the costs list
        // skips it.
        return resultado(id, ejecutar("update tramites.seguimiento set eliminado = true where correl = ?", numero(id.getCorrel())));
    }

    /** Columns: 0 idprerequisito, 1 nombre. */
    public ListTableModel ListarPrerequisitos(IdProcesos id) {
        return consultar("select idprerequisito, nombre from tramites.prerequisitos " + id.getCondicion() + " order by idprerequisito");
    }

    /** The prerequisites a serie's tramites received: 0 proceso, 1 tramite, 2 prerequisito, 3 fecha, 4 estado,
     * 5 observaciones, 6 idtramite, 7 idprerequisito, 8 idserie, 9 idusuario, 10 idproceso, 11 correl, 12 eliminado. */
    public ListTableModel ListarRequisitosTramites(IdProcesos id) {
        // Removed rows are returned too, in column 12, for the condition to filter. Ties on fecha
        // fall back to correl.
        return consultar("select * from (select p.nombre as proceso, t.nombre as tramite, r.nombre as prerequisito, pt.fecha, pt.estado,"
                + " pt.observaciones, t.idtramite::varchar as idtramite, pt.idprerequisito, pt.idserie, pt.idusuario, t.idproceso, pt.correl,"
                + " pt.eliminado from tramites.prerequisitos_tramite pt join tramites.tramites t on t.idtramite = pt.idtramite"
                + " join tramites.procesos p on p.idproceso = t.idproceso"
                + " join tramites.prerequisitos r on r.idprerequisito = pt.idprerequisito) v " + id.getCondicion() + " order by fecha, correl");
    }

    /** op 1 records a prerequisite received for the serie's tramite, op 2 changes the row correl. */
    public String GrabarDatosPrerequisitos(IdProcesos id) {
        if (id.getOp() == 1) {
            return resultado(id, ejecutar("insert into tramites.prerequisitos_tramite (idserie, idtramite, idprerequisito, fecha, estado,"
                    + " observaciones, idusuario) values (?, ?, ?, ?, ?, ?, ?)",
                    id.getIdSerie(), numero(id.getIdTramite()), id.getIdPrerequisito(), fecha(id.getFecha()), id.isEstate(),
                    id.getObservaciones(), id.getIdusuario()));
        }
        // A blank correl becomes null and updates nothing.
        return resultado(id, ejecutar("update tramites.prerequisitos_tramite set idtramite = ?, idprerequisito = ?, fecha = ?, estado = ?,"
                + " observaciones = ?, idusuario = ? where correl = ?",
                numero(id.getIdTramite()), id.getIdPrerequisito(), fecha(id.getFecha()), id.isEstate(), id.getObservaciones(),
                id.getIdusuario(), numero(id.getCorrel())));
    }

    /** Takes the prerequisite row correl out of the lists. */
    public String EliminarPrerequisitoTramite(IdProcesos id) {
        // The row stays with eliminado true rather than being deleted.
        return resultado(id, ejecutar("update tramites.prerequisitos_tramite set eliminado = true where correl = ?", numero(id.getCorrel())));
    }

    /** The same rows as v_listar_impreciones_tramites, open for a report. */
    public ResultSet v_listar_impreciones_tramites_r(IdProcesos id) {
        return abrir("select * from tramites.v_listar_impreciones_tramites " + id.getCondicion());
    }

    /** A query's open rows for a report, scrollable (the documents screen counts them first); null (logged) when it fails. */
    private ResultSet abrir(String sql) {
        try {
            // Scroll-insensitive so the caller can move to the last row to count and then back.
            // The statement is left open, since closing a statement also closes its result set.
            return conexion().createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY).executeQuery(sql);
        } catch (SQLException ex) {
            // The SQL text is the log message, so the failing query shows in the log.
            Logger.getLogger(LogProcesos.class.getName()).log(Level.SEVERE, sql, ex);
            return null;
        }
    }

    /** The observation of the serie idSerie and whether its plate and card may be handed over (estado: N, E, P, O). */
    public String RealizarObservacionesTramites(IdProcesos id) {
        // coalesce keeps the current estado_obs when estado is null, so a call with only an
        // observation leaves the state as it was; observaciones is always overwritten, null
        // included.
        return resultado(id, ejecutar("update tramites.series set observaciones = ?, estado_obs = coalesce(?, estado_obs) where idserie = ?",
                id.getObservaciones(), id.getEstado(), id.getIdSerie()));
    }

    /** The card and plate deliveries of a serie: 0 fec_entrega, 1 proceso, 2 tienda, 3 usuario, 4 idserie,
     * 5 idproceso, 6 idtienda, 7 who collected them. */
    public ListTableModel V_LISTAR_PROCESOS_ENTREGADOS(IdProcesos id) {
        // coalesce shows the store id when no store row matches, and the left join keeps the
        // delivery in the list.
        return consultar("select * from (select to_char(e.fec_entrega, 'DD/MM/YYYY') as fec_entrega, p.nombre as proceso,"
                + " coalesce(t.descripcion, e.idtienda) as tienda, e.idusuario as usuario, e.idserie, e.idproceso, e.idtienda, e.observaciones"
                + " from tramites.entregas e join tramites.procesos p on p.idproceso = e.idproceso"
                + " left join sistema.tienda t on t.idtienda = e.idtienda) v " + id.getCondicion() + " order by fec_entrega, idproceso");
    }

    /** Hands over the card or plate of the serie (process idProc) at the store, and sets the serie's estado. */
    public String RealizarEntrePlacagaTrajeta(IdProcesos id) {
        // Insert and state change are one statement: the update only touches the serie the insert
        // returned, so when the insert fails the serie's estado stays as it was.
        return resultado(id, ejecutar("with e as (insert into tramites.entregas (idserie, idproceso, idtienda, fec_entrega, observaciones, idusuario)"
                + " values (?, ?, ?, ?, ?, ?) returning idserie) update tramites.series set estado = ? where idserie in (select idserie from e)",
                id.getIdSerie(), id.getIdProc(), id.getIdTienda(), fecha(id.getFec_entrega()), id.getObservaciones(), id.getIdusuario(),
                id.getEstado_serie()));
    }

    /** Undoes the delivery of the serie's process at the store. */
    public String EliminarTra_plac(IdProcesos id) {
        // Deletes every delivery matching all three keys; the serie's estado set at delivery is
        // left as it is.
        return resultado(id, ejecutar("delete from tramites.entregas where idserie = ? and idproceso = ? and idtienda = ?",
                id.getIdSerie(), id.getIdProc(), id.getIdTienda()));
    }

    /**
     * The series that a transfer guide moved (filters idguiaremision, idproducto, modelo, nro_motor,
     * nro_chasis). Columns: 4 nro_motor, 5 nro_chasis, 6 color, 8 idserie, 9 modelo.
     */
    public ListTableModel v_listar_Series_traslados(IdProcesos id) {
        return consultar("select * from almacen.v_listar_series_traslados " + id.getCondicion());
    }

    /** The sold vehicles' registration data (tramites.series): 0 idserie, 1 modelo, 2 color, 3 nro_chasis, 4 nro_motor, 5 year, 6 idproducto. */
    public ListTableModel ListarSeriesSunarp(IdProcesos id) {
        // Ordered by idserie so the grid keeps a stable order.
        return consultar("select idserie, modelo, color, nro_chasis, nro_motor, anio_fabricacion, idproducto from tramites.series "
                + id.getCondicion() + " order by idserie");
    }

    /** Changes the registration data of the vehicle idSerie. */
    public String GrabarSerieSunarp(IdProcesos id) {
        // Only the five registration fields change; placa and the observation are left as they
        // are.
        return resultado(id, ejecutar("update tramites.series set modelo = ?, color = ?, nro_chasis = ?, nro_motor = ?,"
                + " anio_fabricacion = ? where idserie = ?", id.getModelo(), id.getColor(), id.getNro_chasis(), id.getNro_motor(),
                id.getAnio_fabricacion(), id.getIdSerie()));
    }

    /** The valid sales with their salesperson and vehicle (ventas.v_listar_ventas_totales_vendor). */
    public ListTableModel ListarClientesTramites(IdProcesos id) {
        return consultar("select * from ventas.v_listar_ventas_totales_vendor " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet ListarClientesTramites_r(IdProcesos id) {
        // Same query as ListarClientesTramites; null when it fails.
        return abrir("select * from ventas.v_listar_ventas_totales_vendor " + id.getCondicion());
    }

    /** The valid sales for the daily sales screen (ventas.v_listar_ventas_totales_repuestos). */
    public ListTableModel v_listar_ventas_totales_repuestos(IdProcesos id) {
        return consultar("select * from ventas.v_listar_ventas_totales_repuestos " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_listar_ventas_totales_repuestos_r(IdProcesos id) {
        // Same query as v_listar_ventas_totales_repuestos; null when it fails.
        return abrir("select * from ventas.v_listar_ventas_totales_repuestos " + id.getCondicion());
    }
}
