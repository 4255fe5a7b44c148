package amipro.layerlogic.ventas;

import amipro.layerdata.database.Datos;
import amipro.layeridentidad.configuracion.IdCliente;
import amipro.layeridentidad.creditos.IdCreditos;
import amipro.layeridentidad.ventas.IdDetalle;
import amipro.layeridentidad.ventas.IdPedidos;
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

/** Orders and the lines of sales documents. */
public class LogPedidos extends Datos {

    /**
     * Lines of sales documents: 0 idproducto, 1 idalmacen, 2 descripcion, 3 unidad, 4 cantidad,
     * 5 precio, 6 dscto, 7 subtotal, 8 igv, 9 importe, 10 porc_igv, 11 item, 12 idfacturacion.
     */
    public ListTableModel listarDetalleFacturacion(IdPedidos id) {
        return consultar("select * from ventas.v_listar_detalle_facturacion " + id.getCondicion());
    }

    /**
     * The users' order series (seguridad.v_serie_pedidos): 0 user, 1 store's code, 2 login, 3 series,
     * 4 state A or I; the condition names idtienda, idusuario and estado.
     */
    public ListTableModel listarSeriePedidos(IdPedidos id) {
        return consultar("select * from seguridad.v_serie_pedidos " + id.getCondicion());
    }

    /**
     * Orders: 0 idpedido, 1 fecha, 2 numero, 3 estado, 4 cliente, 5 nro_documento, 6 moneda, 7 total,
     * 8 subtotal, 9 igv, 10 facturado, 11 anulado, 12 idtienda, 13 idusuario, 14 iddivisa, 15 idcliente.
     */
    public ListTableModel listarPedidos(IdPedidos id) {
        return consultar("select * from ventas.v_listar_pedidos " + id.getCondicion());
    }

    /**
     * The orders that the cash desk bills, columns as the view ventas.v_listar_pedidos_caja (0 serie,
     * 2 idpedido, 3 cliente, 10 total, 25 monto_adelanto, 26 separacion, ...); the forms filter by
     * idtienda, facturado, cliente, estado, cantidad_pendiente and monto_pendiente.
     */
    public ListTableModel listarPedidosCaja(IdPedidos id) {
        return consultar("select * from ventas.v_listar_pedidos_caja " + id.getCondicion());
    }

    /** The next order number, one more than the highest, 7 digits ("0000004"). */
    public String GenerarCorrelativoPedidos() {
        // The next number is counted over every order in every series. For example, "0000003"
        // gives "0000004".
        return consultar("select lpad((coalesce(max(nro_comprobante::bigint), 0) + 1)::text, 7, '0') from ventas.pedido")
                .getValueAt(0, 0).toString();
    }

    /**
     * An order's lines (ventas.v_listar_detalle_pedidos): 0 idproducto, 1 idalmacen, 2 descripcion,
     * 3 unidad, 4 cantidad, 5 precio, 6 dscto, 7 subtotal, 8 igv, 9 importe, 10 porc_igv, 11 item,
     * 12 idunimed, 13 tipo_precio, 14 idlista, 15 idpedido, 16 estado, 17 importe_bruto,
     * 18 controla_stock, 19 costo, 20 val_unidad, 21 val_min.
     */
    public ListTableModel listarDetallePedidos(IdPedidos id) {
        return consultar("select * from ventas.v_listar_detalle_pedidos " + id.getCondicion());
    }

    /**
     * An order's lines as invoicing bills them (ventas.v_listar_detalle_pedidos_venta), under the condition
     * of listarDetalleFacturacion (idfacturacion, the order's id): 0-11 as there, 12 idunimed, 13 tipo_precio,
     * 14 idlista, 18 controla_stock, 21 costo, 22 val_unidad, 23 val_min.
     */
    public ListTableModel listarDetallePedidosVenta(IdPedidos id) {
        return consultar("select * from ventas.v_listar_detalle_pedidos_venta " + id.getCondicion());
    }

    /** An order's lines as the printing panel bills them (ventas.v_listar_detalle_pedidos_facturacion, columns as the view). */
    public ListTableModel v_listar_detalle_pedidos_facturacion(IdPedidos id) {
        return consultar("select * from ventas.v_listar_detalle_pedidos_facturacion " + id.getCondicion());
    }

    /**
     * An order's header by position (ventas.v_listar_pedidos_edit): 0 idpedido, 3 idtipventa, 6 subtotal,
     * 7 igv, 8 total, 9 serie, 13 idpersonal, 15 idcliente, 18 estado_credito, 19 anulado, 20 facturado,
     * 21-28 what frmImprimirPedidos prints (type, guide, operation, dispatch, advance, pending).
     */
    public ListTableModel listarPedidosEdit(IdPedidos id) {
        return consultar("select * from ventas.v_listar_pedidos_edit " + id.getCondicion());
    }

    /** Order headers (ventas.pedido), read by column name; the rows stay readable once the connection is closed. */
    public ResultSet listaPedidosEdit(IdPedidos id) {
        // The rows are copied into a CachedRowSet so they stay readable after closeConnection.
        // SQLException is rethrown unchecked.
        try (PreparedStatement ps = conexion().prepareStatement("select * from ventas.pedido " + id.getCondicion());
                ResultSet rs = ps.executeQuery()) {
            CachedRowSet filas = RowSetProvider.newFactory().createCachedRowSet();
            filas.populate(rs);
            return filas;
        } catch (SQLException ex) {
            throw new IllegalStateException(ex);
        } finally {
            closeConnection();
        }
    }

    /**
     * The orders that hold a product in a unit (valid, not annulled, not billed): 0 order (serie-nro),
     * 1 date dd/MM/yyyy, 2 client, 3 quantity of the product.
     */
    public ListTableModel listarStockComprometido(String idproducto, String idunimed) {
        // Only lines in state A of orders in state '1' that are neither annulled nor billed count.
        // Quantities are summed per order, oldest first.
        return consultar("select p.serie || '-' || p.nro_comprobante, to_char(p.fecha_emision, 'DD/MM/YYYY'), k.razon_social,"
                + " sum(d.cantidad) from ventas.pedido p join ventas.det_pedido d on d.idpedido = p.idpedido"
                + " join configuracion.cliente k on k.idcliente = p.idcliente where d.idproducto = ? and d.idunimed = ?"
                + " and d.estado = 'A' and p.estado = '1' and p.anulado = '0' and p.facturado = '0'"
                + " group by p.idpedido, p.serie, p.nro_comprobante, p.fecha_emision, k.razon_social order by p.fecha_emision, p.idpedido",
                idproducto, idunimed);
    }

    /**
     * An order for a client not yet registered: the client (name, document, its address on the
     * route) is registered with it, in one transaction. op 1 adds the order (its series moved on to
     * its number), op 2 changes idpedido's; sets opRet 1 and idpedido when it went through, else
     * returns the message.
     */
    public String RegistrarPedido(IdPedidos p, IdDetalle d, IdCliente cli) {
        return registrar(p, d, cli, null);
    }

    /** An order for a registered client, with the instalments of its credit when it has them. */
    public String RegistrarPedidoBasico(IdPedidos p, IdDetalle d, IdCreditos cr) {
        return registrar(p, d, null, cr);
    }

    /** Annuls the order idpedido: its state becomes p's (0) and it is marked annulled. */
    public String AnularPedidos(IdPedidos p, IdDetalle d) {
        // opRet becomes 1 only when the update returned "1".
        String r = ejecutar("update ventas.pedido set estado = ?, anulado = '1' where idpedido = ?", p.getEstado(), p.getIdpedido());
        p.setOpRet("1".equals(r) ? 1 : 0);
        return r;
    }

    private String registrar(IdPedidos p, IdDetalle d, IdCliente cli, IdCreditos cr) {
        // opRet stays 0 on every failure path. It is set to 1 only after the commit.
        p.setOpRet(0);
        try {
            Connection cn = conexion();
            // Client, address, header, lines, series and instalments commit together, or all roll
            // back together on the first SQLException.
            cn.setAutoCommit(false);
            try {
                if (cli != null) {
                    // The new client's id is the highest integer id plus one, and its reference
                    // code is 'C' padded to four digits. For example, id 7 gives "C0007".
                    p.setIdcliente(valor(cn, "insert into configuracion.cliente (idcliente, codigo_referencial, razon_social, nro_documento, idtienda)"
                            + " select n, 'C' || lpad(n, 4, '0'), ?, ?, ? from (select (coalesce(max(idcliente::integer), 0) + 1)::text n"
                            + " from configuracion.cliente) x returning idcliente", cli.getNombre(), cli.getNro_documento(), p.getIdTienda()));
                    // The address id is also the highest plus one. idruta must be integer text, or
                    // the cast fails and everything rolls back.
                    p.setIddircliente(valor(cn, "insert into configuracion.dircliente (iddircliente, idcliente, direccion, idruta, cod_usuario)"
                            + " select coalesce(max(iddircliente::integer), 0) + 1, ?, ?, ?::integer, ? from configuracion.dircliente returning iddircliente",
                            p.getIdcliente(), cli.getDirCliente(), cli.getIdruta(), p.getIdusuario()));
                }
                // estado_credito is "1" only when the credit model has at least one row.
                boolean credito = cr != null && cr.getModelCreditos() != null && cr.getModelCreditos().getRowCount() > 0;
                // cab must stay in the same order as columnas and valores: 28 values, one for each
                // placeholder. The same list serves both the insert and the update.
                Object[] cab = {p.getSerie(), p.getNrocomprobante(), p.getFecha_emision(), p.getIdcliente(), p.getIddircliente(),
                    p.getIdpersonal(), p.getIdruta(), p.getOpercion(), p.getIdformapago(), p.getIdtipventa(), p.getIdTipComprobante(),
                    p.getIdDivisa(), p.getIdtipocambio(), p.getImporte_bruto(), p.getTot_dscto(), p.getSubtotal(), p.getIgv(), p.getTotal(),
                    p.getEstado(), credito ? "1" : "0", p.getDias_credito(), p.getGen_guia(), p.isPendiente(), p.getFec_ini_despacho(),
                    p.getMonto_adelanto(), p.getIdcotizacion(), p.getIdTienda(), p.getIdusuario()};
                String columnas = "serie, nro_comprobante, fecha_emision, idcliente, iddircliente, idpersonal, idruta, idtipo_operacion,"
                        + " idformapago, idtipventa, idtipcomprobante, iddivisa, idtipocambio, importe_bruto, tot_dscto, subtotal, igv, total,"
                        + " estado, estado_credito, dias_credito, gen_guia, pendiente_despacho, fec_ini_despacho, monto_adelanto,"
                        + " idcotizacion, idtienda, idusuario";
                String valores = "?, ?, ?::timestamp, ?, ?, ?, ?, ?::integer, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?::timestamp, ?, ?, ?, ?";
                String id;
                if (p.getOp() == 1) {
                    id = valor(cn, "insert into ventas.pedido (" + columnas + ") values (" + valores + ") returning idpedido", cab);
                    // Every statement run through valor must produce a row, since valor reads a
                    // result set. That is why the updates use returning and the deletes are
                    // wrapped in a count. If no series row matches, this returns null without
                    // failing.
                    valor(cn, "update configuracion.series set correlativo = greatest(correlativo, ?::integer) where idtienda = ?"
                            + " and id_comprobante = ? and serie = ? returning serie", p.getNrocomprobante(), p.getIdTienda(),
                            p.getIdTipComprobante(), p.getSerie());
                } else {
                    id = p.getIdpedido();
                    // The order's id goes last, as the 29th parameter, for the where clause.
                    Object[] upd = java.util.Arrays.copyOf(cab, cab.length + 1);
                    upd[cab.length] = id;
                    valor(cn, "update ventas.pedido set (" + columnas + ") = (" + valores + ") where idpedido = ? returning idpedido", upd);
                    // For op 2 the lines are replaced: all old lines are deleted and the grid's
                    // lines are inserted again.
                    valor(cn, "with x as (delete from ventas.det_pedido where idpedido = ? returning 1) select count(*) from x", id);
                    // Only instalments that are not billed and have nothing paid are deleted. The
                    // others stay, and the credit's rows are added beside them.
                    valor(cn, "with x as (delete from ventas.cuotas where idpedido = ? and idfacturacion is null and amortizacion = 0"
                            + " returning 1) select count(*) from x", id);
                }
                // the grid's lines (0 index, 1 product, 3 description, 4 unit, 7 quantity, 9 price, 10 % discount,
                // 13 total, 14 % IGV, 16 warehouse, 17 unit code, 18 price type, 19 price list, 25 state: D taken out)
                DefaultTableModel det = d.getDetalle();
                // Items are numbered 1, 2, ... in grid order over the written rows only. Rows
                // without a product or marked D leave no gaps.
                int item = 0;
                for (int i = 0; i < det.getRowCount(); i++) {
                    if (det.getValueAt(i, 1) == null || "D".equals(texto(det, i, 25))) {
                        continue;
                    }
                    valor(cn, "insert into ventas.det_pedido (idpedido, item, idproducto, descripcion, idalmacen, unidad, idunimed, cantidad,"
                            + " precio, dscto, porc_igv, importe, tipo_precio, idlista) values (?, ?, ?, ?, ?::integer, ?, ?, ?::numeric, ?::numeric,"
                            + " ?::numeric, ?::numeric, ?::numeric, ?, ?) returning item", id, ++item, texto(det, i, 1), texto(det, i, 3),
                            texto(det, i, 16), texto(det, i, 4), texto(det, i, 17), numero(det, i, 7), numero(det, i, 9), numero(det, i, 10),
                            numero(det, i, 14), numero(det, i, 13), texto(det, i, 18), texto(det, i, 19));
                }
                // the lines' series (0 idserie, 1 product, 2 series, 3 state, 4 line, 5 unit, 8 engine)
                valor(cn, "with x as (delete from ventas.det_series_pedido where idpedido = ? returning 1) select count(*) from x", id);
                DefaultTableModel series = d.getModelSeries();
                // Series are deleted and written again for both ops. A blank line (column 4) is
                // stored as null and a missing engine as ''.
                for (int i = 0; series != null && i < series.getRowCount(); i++) {
                    valor(cn, "insert into ventas.det_series_pedido (idpedido, idproducto, nroserie, nro_motor, idunimed, item)"
                            + " values (?, ?, ?, coalesce(?, ''), ?, ?::integer) returning idserie", id, texto(series, i, 1), texto(series, i, 2),
                            texto(series, i, 8), texto(series, i, 5), "".equals(texto(series, i, 4)) ? null : texto(series, i, 4));
                }
                // the credit's instalments: 0 number, 1 due date, 2 capital, 3 interest, 4 amount
                if (credito) {
                    DefaultTableModel cuotas = cr.getModelCreditos();
                    for (int i = 0; i < cuotas.getRowCount(); i++) {
                        valor(cn, "insert into ventas.cuotas (idpedido, nro_cuota, vencimiento, capital, interes, importe)"
                                + " values (?, ?::integer, ?::date, ?::numeric, ?::numeric, ?::numeric) returning idcuota", id,
                                texto(cuotas, i, 0), texto(cuotas, i, 1), numero(cuotas, i, 2), numero(cuotas, i, 3), numero(cuotas, i, 4));
                    }
                }
                cn.commit();
                p.setIdpedido(id);
                p.setOpRet(1);
                return "1";
            } catch (SQLException ex) {
                // After the rollback the exception is rethrown, so the outer catch logs it and
                // returns its message.
                cn.rollback();
                throw ex;
            } finally {
                // autoCommit is restored whether the transaction committed or rolled back, before
                // the connection is closed.
                cn.setAutoCommit(true);
            }
        } catch (SQLException ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, null, ex);
            return ex.getMessage();
        } finally {
            closeConnection();
        }
    }

    private static String texto(DefaultTableModel m, int fila, int col) {
        Object v = m.getValueAt(fila, col);
        // null stays null, so the matching column gets SQL null. Other values are trimmed.
        return v == null ? null : v.toString().trim();
    }

    /** An amount of the grid, shown with thousands separators ("1,250.00"). */
    private static String numero(DefaultTableModel m, int fila, int col) {
        String v = texto(m, fila, col);
        // "1,250.00" becomes "1250.00". It is passed as text and cast to numeric in the SQL.
        return v == null ? null : v.replace(",", "");
    }

    /** Runs a statement that returns one value (the code it made) on the open connection. */
    private static String valor(Connection cn, String sql, Object... valores) throws SQLException {
        try (PreparedStatement ps = cn.prepareStatement(sql)) {
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                // The result is null when the statement produced no row.
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }
}
