package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.ventas.idCotizacion;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.sql.rowset.CachedRowSet;
import java.util.logging.Level;
import java.util.logging.Logger;
import javax.sql.rowset.RowSetProvider;
import javax.swing.table.DefaultTableModel;
import org.amipro.TableModel.ListTableModel;

/** Quotations, their lines and the sales documents that served them. */
public class logCotizaciones extends Datos {

    /**
     * Quotations: 0 idcotizacion, 1 fecha, 2 cliente, 3 ruc, 4 direccion, 5 forma de pago,
     * 6 moneda, 7 total, 8 estado.
     */
    public ListTableModel v_listar_cotizaciones_pedidos(idCotizacion id) {
        return consultar("select * from ventas.v_listar_cotizaciones_pedidos " + id.getCondicion());
    }

    /**
     * Lines: 0 idproducto, 1 descripcion, 2 idalmacen, 3 unidad, 4 cantidad, 5 precio, 6 dscto,
     * 7 total, 8 porc_igv, 9 item, 10 idunimed, 11 tipo_precio, 12 idlista, 13 subtotal, 14 igv (the amount),
     * 15 estado, 16 idcotizacion, 17 cantidad atendida, 18 cantidad pendiente (back order), 19 costo (the unit cost).
     */
    public ListTableModel listarDetalleCotizacion(idCotizacion id) {
        return consultar("select * from ventas.v_listar_detalle_cotizacion " + id.getCondicion());
    }

    /**
     * Lines of the sales documents made from a quotation: 0 idproducto, 1 idalmacen,
     * 2 descripcion, 3 unidad, 4 documento, 5 fecha, 6 cantidad, 7 precio.
     */
    public ListTableModel v_listar_cotizaciones_facturadas(idCotizacion id) {
        return consultar("select * from ventas.v_listar_cotizaciones_facturadas " + id.getCondicion());
    }

    /** The quotations of v_listar_cotizaciones_pedidos for a report; readable once the connection is closed. */
    public ResultSet v_listar_cotizaciones_pedidos_r(idCotizacion id) {
        // The rows are copied into a CachedRowSet, so they stay readable after the finally block
        // closes the connection.
        try (PreparedStatement ps = conexion().prepareStatement("select * from ventas.v_listar_cotizaciones_pedidos " + id.getCondicion());
                ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            // Failures surface unchecked here, unlike registrar, which returns the driver's
            // message as text.
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /** The clients with quotations: 0 razon_social, 1 nro_documento, 2 idcliente. */
    public ListTableModel v_listar_clientes_cotizaciones(idCotizacion id) {
        return consultar("select * from ventas.v_listar_clientes_cotizaciones " + id.getCondicion());
    }

    /**
     * Quotations: 0 idcotizacion, 1 glosa, 2 fecha, 3 subtotal, 4 total, 5 igv, 6 importe_bruto,
     * 7 descuento, 8 cliente, 9 estado, 10 idcliente, 11 iddivisa.
     */
    public ListTableModel listarCotizacion(idCotizacion id) {
        return consultar("select * from ventas.v_listar_cotizacion " + id.getCondicion());
    }

    /** Rows of a view for a report or a read by column name; readable once the connection is closed. */
    private ResultSet filas(String sql) {
        // The rows are copied into a CachedRowSet, so callers can still read them by column name
        // after closeConnection.
        try (PreparedStatement ps = conexion().prepareStatement(sql); ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /** A quotation to edit, read by column name (v_listar_cotizacion_edit). */
    public ResultSet listaCotizacionEdit(idCotizacion id) {
        return filas("select * from ventas.v_listar_cotizacion_edit " + id.getCondicion());
    }

    /** The printed quotation: its header with each line (v_plantilla_cotizacion). */
    public ListTableModel v_plantilla_cotizacion(idCotizacion id) {
        return consultar("select * from ventas.v_plantilla_cotizacion " + id.getCondicion());
    }

    /** The same rows for the report. */
    public ResultSet v_plantilla_cotizacion_r(idCotizacion id) {
        return filas("select * from ventas.v_plantilla_cotizacion " + id.getCondicion());
    }

    /** A quotation for a client not yet registered: the client (with its address on the route given) and the quotation, together. */
    public String RegistrarCotizacion(idCotizacion c, IdCliente cli) {
        return registrar(c, cli, true);
    }

    /**
     * A quotation for a registered client: op 1 adds it (and takes its number from the series), op 2
     * changes it; its lines keep what sales documents already served of them.
     */
    public String RegistrarCotizacionBasica(idCotizacion c, IdCliente cli) {
        return registrar(c, cli, false);
    }

    /**
     * Everything runs in one transaction. It returns "1" on success, or else the database error
     * message.
     */
    private String registrar(idCotizacion c, IdCliente cli, boolean clienteNuevo) {
        // OpRet stays 0 unless the commit succeeds, so a caller reading it after a failure sees 0.
        c.setOpRet(0);
        try {
            Connection cn = conexion();
            // With autocommit off, the client, address, quotation, series and lines are all
            // committed or all rolled back.
            cn.setAutoCommit(false);
            try {
                if (clienteNuevo) {
                    // The new id is the highest numeric idcliente plus one, stored as text. An
                    // empty referential code becomes 'C' plus the id padded to four digits, e.g.
                    // id 37 gives "C0037".
                    c.setIdcliente(valor(cn, "insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, telefono, cod_usuario)"
                            + " select n, coalesce(nullif(?, ''), 'C' || lpad(n, 4, '0')), ?, ?, ?, ? from (select (coalesce(max(idcliente::integer), 0) + 1)::text n"
                            + " from configuracion.cliente) x returning idcliente",
                            cli.getCodigo_ref(), cli.getNombre(), cli.getNro_documento(), cli.getTelefono(), c.getCod_usuario()));
                    // The address id is likewise the highest numeric iddircliente over all clients
                    // plus one. idruta arrives as text and is cast to integer.
                    c.setIddircliente(valor(cn, "insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta, cod_usuario)"
                            + " select coalesce(max(iddircliente::integer), 0) + 1, ?, ?, ?::integer, ? from configuracion.dircliente returning iddircliente",
                            c.getIdcliente(), cli.getDirCliente(), cli.getIdruta(), c.getCod_usuario()));
                }
                // The values follow the order of columnas one for one (31 each). A null adelanto
                // is stored as 0.
                Object[] cab = {c.getFecha_emision(), c.getIdcliente(), cli.getNombre(), cli.getNro_documento(), cli.getDirCliente(),
                    c.getIdformapago(), c.getIdDivisa(), c.getTotal(), c.getEstado(), c.getIdTienda(), c.getCod_usuario(), c.getGlosa(),
                    c.getImporte_bruto(), c.getTot_dscto(), c.getSubtotal(), c.getIgv(), c.getIdTipComprobante(), c.getSerie(),
                    c.getCorrelativo(), c.getIddircliente(), c.getIdruta(), c.getIdpersonal(), c.getIdtiempoentrega(), c.getIdvalidez(),
                    c.getIdgarantia(), c.getIdtipocambio(), c.getAtencion(), c.getObservaciones(), c.isSeparacion(),
                    c.getAdelanto() == null ? 0d : c.getAdelanto(), c.getAnulado()};
                String columnas = "fecha_emision, idcliente, cliente, nro_documento, direccion, idformapago, iddivisa, total, estado, idtienda,"
                        + " idusuario, glosa, importe_bruto, tot_descto, subtotal, igv, idtipcomprobante, serie, correlativo, iddircliente,"
                        + " idruta, idpersonal, idtiempoentrega, idvalidez, idgarantia, idtipocambio, atencion, observaciones, separacion,"
                        + " adelanto, anulado";
                String id;
                // Only op 1 inserts; any other op updates the quotation whose idcotizacion is
                // given.
                if (c.getOp() == 1) {
                    id = valor(cn, "insert into ventas.cotizacion (" + columnas + ") values (?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                            + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) returning idcotizacion", cab);
                    // greatest() never moves a series back: a stored 120 and a quotation numbered
                    // 118 leave it at 120. With no matching series row, nothing changes.
                    valor(cn, "update configuracion.series set correlativo = greatest(correlativo, ?::integer) where idtienda = ?"
                            + " and id_comprobante = ? and serie = ? returning serie", c.getCorrelativo(), c.getIdTienda(),
                            c.getIdTipComprobante(), c.getSerie());
                } else {
                    id = c.getIdcotizacion();
                    // The update takes the 31 header values plus the id as a 32nd parameter for
                    // the where clause.
                    Object[] upd = java.util.Arrays.copyOf(cab, cab.length + 1);
                    upd[cab.length] = id;
                    valor(cn, "update ventas.cotizacion set (" + columnas + ") = (?::timestamp, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,"
                            + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) where idcotizacion = ? returning idcotizacion", upd);
                    // This removes stored lines numbered above the grid's row count. For example,
                    // a grid of 3 rows and stored items 1–5 deletes items 4 and 5. It is written
                    // as a query because valor reads a result row.
                    valor(cn, "with d as (delete from ventas.det_cotizacion where idcotizacion = ? and item > ? returning 1) select count(*) from d",
                            id, c.getDet_Cotizacion().getRowCount());
                }
                DefaultTableModel det = c.getDet_Cotizacion();
                // Items are numbered 1..n in grid order. The upsert changes existing rows in
                // place, so det_cotizacion columns not listed here keep their values.
                for (int i = 0; i < det.getRowCount(); i++) {
                    valor(cn, "insert into ventas.det_cotizacion (idcotizacion, item, idproducto, descripcion, idalmacen, unidad, cantidad,"
                            + " precio, dscto, porc_igv, idunimed, tipo_precio, idlista, estado) values (?, ?, ?, ?, ?::integer, ?, ?::numeric,"
                            + " ?::numeric, ?::numeric, ?::numeric, ?, ?, ?, ?) on conflict (idcotizacion, item) do update set"
                            + " (idproducto, descripcion, idalmacen, unidad, cantidad, precio, dscto, porc_igv, idunimed, tipo_precio, idlista,"
                            + " estado) = (excluded.idproducto, excluded.descripcion, excluded.idalmacen, excluded.unidad, excluded.cantidad,"
                            + " excluded.precio, excluded.dscto, excluded.porc_igv, excluded.idunimed, excluded.tipo_precio, excluded.idlista,"
                            + " excluded.estado) returning item", id, i + 1, texto(det, i, 0), texto(det, i, 1),
                            texto(det, i, 2), texto(det, i, 4), numero(det, i, 5), numero(det, i, 6), numero(det, i, 7), numero(det, i, 9),
                            texto(det, i, 11), texto(det, i, 12), texto(det, i, 13), texto(det, i, 17));
                }
                // The quotation id is set on c only after the commit, so a failed save leaves c's
                // id unchanged.
                cn.commit();
                c.setIdcotizacion(id);
                c.setIdMovretorno(id);
                c.setOpRet(1);
                return "1";
            } catch (SQLException ex) {
                // Rolling back also undoes a client and address created above. The exception then
                // reaches the outer catch.
                cn.rollback();
                throw ex;
            } finally {
                // Autocommit is restored before the connection is closed, whether the block
                // succeeded or failed.
                cn.setAutoCommit(true);
            }
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            // Callers tell success apart by the exact value "1"; anything else is this message.
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    /**
     * A null cell stays null (SQL NULL). Anything else is trimmed text, so an empty cell gives ""
     * rather than null.
     */
    private static String texto(DefaultTableModel m, int fila, int col) {
        Object v = m.getValueAt(fila, col);
        return v == null ? null : v.toString().trim();
    }

    /** An amount of the grid, shown with thousands separators ("1,250.00"). */
    private static String numero(DefaultTableModel m, int fila, int col) {
        // Removing the separators lets ::numeric accept the text: "1,250.00" becomes "1250.00".
        String v = texto(m, fila, col);
        return v == null ? null : v.replace(",", "");
    }

    /** Runs a statement that returns one value (the code it made) on the open connection. */
    private static String valor(Connection cn, String sql, Object... valores) throws SQLException {
        // Values are bound in order to the 1-based placeholders.
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // Only the first column of the first row is read. With no row, the result is null,
                // as when an update matches nothing.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
